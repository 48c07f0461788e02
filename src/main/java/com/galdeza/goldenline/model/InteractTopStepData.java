package com.galdeza.goldenline.model;

/**
 * The counts of the two sides of a push-or-step vote, with their shares as fractions.
 */
public class InteractTopStepData {
    private String text_left;
    private String text_right;
    private String number_left;
    private String number_right;
    private String h_left;
    private String h_right;

    public String getText_left() {
        return text_left;
    }

    public String getText_right() {
        return text_right;
    }

    public String getNumber_left() {
        return number_left;
    }

    public String getNumber_right() {
        return number_right;
    }

    public String getH_left() {
        return h_left;
    }

    public String getH_right() {
        return h_right;
    }
}
