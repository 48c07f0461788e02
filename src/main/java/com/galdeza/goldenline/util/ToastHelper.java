package com.galdeza.goldenline.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on a given context, plus the dp conversion the banner views use.
 */
public class ToastHelper {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
