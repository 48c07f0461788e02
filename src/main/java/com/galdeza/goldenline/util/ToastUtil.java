package com.galdeza.goldenline.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown with the application context. The Application calls init once at start-up,
 * before any screen can call show.
 */
public class ToastUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    // V3 (GuideActivity)

    public static int dpToPx(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
