package com.galdeza.goldenline.interaction.model;

/**
 * A button of a pushed interaction: its label and the answer type it sends.
 */
public class PushItemButton {
    private String text;
    private String type;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
