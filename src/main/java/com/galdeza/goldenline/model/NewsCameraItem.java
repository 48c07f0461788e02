package com.galdeza.goldenline.model;

/**
 * One camera of a press conference: its name, picture and play address.
 */
public class NewsCameraItem {
    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
