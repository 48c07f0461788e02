/*
 * Plain holder for how a divider row is drawn: a colour, a float width and height, four integer
 * margins and a gravity value, all read back through getters.
 */
package com.galdeza.goldenline.ui.model;

/**
 * A divider row: colour, size in dp (width 0 = match parent), margins in dp and gravity.
 */
public class DividerBean {

    private int bgColor;
    private float width;
    private float height;
    /**
     * Only leftMargin has a setter in this class; top, right and bottom margins are read through
     * getters and stay at Java's default 0 unless assigned some other way.
     */
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;
    private int gravity;

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
