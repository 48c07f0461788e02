package com.galdeza.goldenline.model.request;

/**
 * Request of getSubTheatreInfo: the theatre of a video (type 1) or live show (type 2),
 * with the user's subscription state.
 */
public class SubTheatreInfoRequest {

    private int type;
    private String userId;
    private String id;

    public SubTheatreInfoRequest(int type, String userId, String id) {
        this.type = type;
        this.userId = userId;
        this.id = id;
    }
}
