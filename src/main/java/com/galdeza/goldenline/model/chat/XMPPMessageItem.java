package com.galdeza.goldenline.model.chat;

import java.util.Date;

/**
 * A shown chat message: the JSON body (message, live id) plus sender name, icon and
 * date taken from the chat connection.
 */
public class XMPPMessageItem extends XMPPItem {

    private String message;
    private String liveId;
    private String userName;
    private String userIcon;
    private Date date;

    public String getMessage() {
        return message;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
