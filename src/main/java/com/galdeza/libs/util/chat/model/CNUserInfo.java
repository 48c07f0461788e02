package com.galdeza.libs.util.chat.model;

import java.io.Serializable;

/**
 * A chat user: name and portrait address.
 */
public class CNUserInfo implements Serializable {

    private String userName;
    private String headUrl;

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
