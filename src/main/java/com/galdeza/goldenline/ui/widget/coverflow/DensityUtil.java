/*
 * Offers three names for the same dp-to-pixel conversion, each passing straight to dip2px in the
 * util package's DensityUtil.
 */
package com.galdeza.goldenline.ui.widget.coverflow;

import android.content.Context;

/**
 * dp to px on a given context.
 */
public class DensityUtil {

    /**
     * All three methods return the same value for the same context and dp.
     */
    public static int dip2px(Context context, float dp) {
        return com.galdeza.goldenline.util.DensityUtil.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return com.galdeza.goldenline.util.DensityUtil.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return com.galdeza.goldenline.util.DensityUtil.dip2px(context, dp);
    }
}
