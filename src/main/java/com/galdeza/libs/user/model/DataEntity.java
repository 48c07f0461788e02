/*
 * Holds the user profile inside a user-centre answer. Gson fills the fields by name and there are
 * no setters, so a field renamed here no longer matches its JSON key.
 */
package com.galdeza.libs.user.model;

import java.io.Serializable;

/**
 * 用户中心的用户资料。gender 为 "m"、"f" 或 "n"。
 */
public class DataEntity implements Serializable {

    /**
     * Any key missing from the answer leaves its field null.
     */
    private String uid;
    private String hUid;
    private String nickName;
    private String mobile;
    private String email;
    private String gender;
    private String faceUrl;
    private String location;
    private String extInfo;

    public String getUid() {
        return uid;
    }

    public String gethUid() {
        return hUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
