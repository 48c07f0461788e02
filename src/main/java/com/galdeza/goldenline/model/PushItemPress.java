package com.galdeza.goldenline.model;

/**
 * A press item pushed to the player: its text.
 */
public class PushItemPress {
    private String content;

    public String getContent() {
        return content;
    }
}
