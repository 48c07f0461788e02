/*
 * Pairs a block title with its list of live shows.
 */
package com.galdeza.goldenline.ui.model;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.List;

/**
 * A titled block of recommended live shows.
 */
public class RecommendLiveShowBean {

    private String title;
    private List<LiveShowBean> lives;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LiveShowBean> getLives() {
        return lives;
    }

    /**
     * setLives keeps the list object it is given, not a copy, so later changes by the caller show
     * through getLives; null is stored as is.
     */
    public void setLives(List<LiveShowBean> lives) {
        this.lives = lives;
    }
}
