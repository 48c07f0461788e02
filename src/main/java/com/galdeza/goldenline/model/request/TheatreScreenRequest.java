/*
 * A plain holder for one live id, with a no-argument constructor plus a getter and setter so it
 * can be filled field by field.
 */
package com.galdeza.goldenline.model.request;

public class TheatreScreenRequest {
    private String liveId;

    public TheatreScreenRequest() {
    }

    public TheatreScreenRequest(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
