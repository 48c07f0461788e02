package com.galdeza.goldenline.model;

/**
 * A product ad shown on the controller between start_point and start_point + duration (ms); 0 means all along.
 */
public class AdProduct {
    private String id;
    private String title;
    private String img;
    private String url;
    private int start_point;
    private int duration;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getStart_point() {
        return start_point;
    }

    public int getDuration() {
        return duration;
    }
}
