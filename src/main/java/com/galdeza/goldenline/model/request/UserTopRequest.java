package com.galdeza.goldenline.model.request;

/**
 * Request of getUserTop: one page of a live show's contribution ranking.
 */
public class UserTopRequest {

    private String liveId;
    private int page;

    public UserTopRequest(String liveId, int page) {
        this.liveId = liveId;
        this.page = page;
    }
}
