package com.galdeza.goldenline.model;

/**
 * One definition of a programme: its label and its play address.
 */
public class DefinitionItem {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public DefinitionItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
