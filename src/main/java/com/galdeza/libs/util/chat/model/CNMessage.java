package com.galdeza.libs.util.chat.model;

import java.io.Serializable;

/**
 * One chat message: its text and the user who sent it.
 */
public class CNMessage implements Serializable {

    private String content;
    private CNUserInfo userInfo;

    public String getContent() {
        return content;
    }

    public CNUserInfo getUserInfo() {
        return userInfo;
    }
}
