package com.galdeza.goldenline.model;

/**
 * A sub-channel of a channel: its id and title.
 */
public class SubchannelItem {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
