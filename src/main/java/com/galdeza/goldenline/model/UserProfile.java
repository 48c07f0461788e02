package com.galdeza.goldenline.model;

/**
 * The V1 user: what login answers and AuthManager keeps. Gender is "m", "f" or anything else for
 * undisclosed; ct* is the delivery contact (receiver, phone, address).
 */
public class UserProfile extends ErrorMessage {
    private int uid;
    private String uname;
    private String nickname = "";
    private String avatar = "";
    private String gender = "";
    private String mobile = "";
    private String email = "";
    private String ctrealname = "";
    private String ctmobile = "";
    private String ctaddress = "";

    public int getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCtrealname() {
        return ctrealname;
    }

    public String getCtmobile() {
        return ctmobile;
    }

    public String getCtaddress() {
        return ctaddress;
    }
}
