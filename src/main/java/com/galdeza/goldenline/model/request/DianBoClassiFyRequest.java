package com.galdeza.goldenline.model.request;

/**
 * Request of fetchDianBoClassiFyList: the VOD (点播) categories of a type.
 */
public class DianBoClassiFyRequest {

    private int type;

    public DianBoClassiFyRequest(int type) {
        this.type = type;
    }
}
