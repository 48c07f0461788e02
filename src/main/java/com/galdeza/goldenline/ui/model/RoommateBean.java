/*
 * Serializable record of a roommate's head image url, user id and user type, all public and set by
 * the single constructor.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class RoommateBean implements Serializable {
    public String headImgUrl;
    public String userID ;
    public String userType;

    public RoommateBean(String headImgUrl, String userID, String userType) {
        this.headImgUrl = headImgUrl;
        this.userID = userID;
        this.userType = userType;
    }
}
