package com.galdeza.goldenline.model;

/**
 * The server's answer to binding the push client id to a user: the user id it is now bound to.
 */
public class GeXin extends ErrorMessage {
    private String userID;

    public String getUserID() {
        return userID;
    }
}
