package com.galdeza.goldenline.model.request;

/**
 * A paged request: page number (from 1) and, where the list depends on the user, the
 * user id.
 */
public class PageRequest {

    private int page;
    private String userId;

    public PageRequest() {
        this.page = 1;
    }

    public PageRequest(int page) {
        this.page = page;
    }

    public PageRequest(int page, String userId) {
        this.page = page;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "PageRequest{" +
                "page=" + page +
                ", userId='" + userId + '\'' +
                '}';
    }
}
