package com.galdeza.goldenline.util;

import android.content.Context;

/**
 * dp to px on a given context, for the player views.
 */
public class DensityUtil2 {

    public static int dip2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
