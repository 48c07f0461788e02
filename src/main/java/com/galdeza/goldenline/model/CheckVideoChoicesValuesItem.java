package com.galdeza.goldenline.model;

/**
 * A number of a choice: a coupon count or a price in fen.
 */
public class CheckVideoChoicesValuesItem {
    private int value;

    public int getValue() {
        return value;
    }
}
