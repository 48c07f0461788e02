package com.galdeza.goldenline.model.request;

/**
 * Request of getAllSubscribeList: the 7-day schedule of upcoming shows for a user.
 */
public class AllSubscribeListRequest {

    private String userId;

    public AllSubscribeListRequest(String userId) {
        this.userId = userId;
    }
}
