/*
 * Read-only card data for a recommended video: url, title, the two counts and videoType have
 * getters only, so their values are filled from outside this class's methods.
 */
package com.galdeza.goldenline.ui.model;

/**
 * A recommended video card.
 */
public class RecommendBean {

    private String url;
    private String title;
    private int online;  // 观看人数
    private int judegNum;  // 评论数
    private int videoType;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getOnline() {
        return online;
    }

    public int getJudegNum() {
        return judegNum;
    }

    public int getVideoType() {
        return videoType;
    }
}
