/*
 * Debug-level output comes from six interchangeable names; only info and error use other levels.
 * Callers can pick any of the debug names without changing what reaches the log.
 */
package com.galdeza.goldenline.util;

import android.util.Log;

/**
 * App-wide logging under one tag. Messages may be null (callers pass e.getMessage()), so they are
 * written with String.valueOf.
 */
public class LogUtil {
    private static final String TAG = "GoldenLine";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDetail(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logStatus(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * No Throwable is taken here, so only the message text is logged, without a stack trace.
     */
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
