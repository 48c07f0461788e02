/*
 * Thin wrappers over android.util.Log: d and print log at debug level, info at info level.
 */
package com.galdeza.goldenline.util;

import android.util.Log;

/**
 * Logging with a caller-chosen tag.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        // String.valueOf logs a null msg as "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
