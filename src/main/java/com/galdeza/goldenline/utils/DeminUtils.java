package com.galdeza.goldenline.utils;

/** Dimensions: dp to pixels. */
public class DeminUtils {
    public static int dip2px(int dip) {
        return UIUtils.dip2Px(dip);
    }
}
