package com.galdeza.goldenline.model.request;

/**
 * Request of getOnLinePeoples: who is watching a show or video (type 1 live, 2 VOD).
 */
public class OnLinePeoplesRequest {

    private String id;
    private int type;

    public OnLinePeoplesRequest(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
