/*
 * Each call passes the tag and message straight to android.util.Log; getTag supplies a class's
 * simple name for callers to use as that tag.
 */
package com.galdeza.goldenline.util;

import android.util.Log;

/**
 * V1 logging to logcat under the caller's tag.
 */
public class Logger {

    /**
     * For a nested class the simple name leaves out the outer class, e.g. "Inner" rather than
     * "Outer$Inner".
     */
    public static String getTag(Class<?> type) {
        return type.getSimpleName();
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Unlike the two-argument log, this overload writes at error level and includes the
     * Throwable's stack trace.
     */
    public static void log(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
