package com.galdeza.goldenline.utils;

import android.util.Log;

/** Debug log of the OkGo version. */
public class LogUtils {
    private static final String TAG = "goldenline";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
