package com.galdeza.goldenline.model;

import java.util.List;

/**
 * The order relation's answer for a paid programme: its title and the ways to pay.
 */
public class CheckVideoResult {
    private String title;
    private List<CheckVideoChoicesItem> choices;

    public String getTitle() {
        return title;
    }

    public List<CheckVideoChoicesItem> getChoices() {
        return choices;
    }
}
