package com.galdeza.goldenline.util;

import android.content.Context;

/**
 * Current screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The width the video list items are laid out for: the screen width (the holders make the
     * image 9/16 of it high).
     */
    public static int getScreenType(Context context) {
        return getScreenWidth(context);
    }
}
