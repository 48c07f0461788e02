/*
 * Carries the look and placement of one button as plain fields with accessors. Nothing here
 * converts units or applies defaults, so that work falls to whatever reads the bean.
 */
package com.galdeza.goldenline.ui.model;

/**
 * A row holding one button: background, text, colours and size/margins in dp
 * (0 keeps the layout's value).
 */
public class SingleButtonBean {

    /**
     * bgRes and textColor are plain ints, so a bean left unset reads 0 for both.
     */
    private int bgRes;
    private String text;
    private int textColor;
    /**
     * This is the only float field, so fractional text sizes pass through unrounded, unlike width,
     * height and the margins.
     */
    private float textSize;
    private int width;
    private int height;
    /**
     * Each side's margin is kept on its own, so one side can be set without touching the others.
     */
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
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

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }
}
