package com.galdeza.goldenline.interaction.model;

/**
 * A choice of a pushed vote.
 */
public class PushItemChoice {
    private String text;

    public String getText() {
        return text;
    }
}
