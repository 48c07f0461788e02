package com.galdeza.goldenline.util;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class ActivityUtil {

    /**
     * Whether MainActivity is still open; see DensityUtil.init.
     */
    public static boolean isMainActivityAlive(Activity activity) {
        return DensityUtil.isMainActivityAlive(activity);
    }
}
