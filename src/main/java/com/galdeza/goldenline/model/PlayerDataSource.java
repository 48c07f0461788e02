/*
 * Adapts a video id, type and rate to the IDataSource getters the player reads; only the rate can
 * change after construction, through setRate.
 */
package com.galdeza.goldenline.model;

import com.galdeza.libs.video.video.base.IDataSource;

/**
 * What VideoView plays: a video id, its type ("vod" / "live") and the rate (definition 1-4).
 */
public class PlayerDataSource implements IDataSource {

    private String id;
    private String type;
    private String rate;

    public PlayerDataSource(String id, String type, String rate) {
        this.id = id;
        this.type = type;
        this.rate = rate;
    }

    /**
     * Lets the definition switch on the same source; the id and type stay as given to the
     * constructor.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public String getDataSourceId() {
        return id;
    }

    @Override
    public String getDataSourceType() {
        return type;
    }

    @Override
    public String getDataSourceRate() {
        return rate;
    }
}
