package com.galdeza.goldenline.interaction.model;

/**
 * An action of a pushed interaction: its type and what it carries.
 */
public class PushItemAction {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
