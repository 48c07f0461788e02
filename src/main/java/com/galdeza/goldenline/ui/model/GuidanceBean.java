package com.galdeza.goldenline.ui.model;

/**
 * A section title row with a "more" arrow; type tells which list the arrow opens,
 * tag 2 hides the arrow.
 */
public class GuidanceBean {

    private String title;
    private int type;
    private int tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }
}
