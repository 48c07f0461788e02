/*
 * Stores and reads strings in one private preferences file; a key that was never written reads
 * back as null.
 */
package cn.valrerex.sdk.common.util;

import android.content.Context;

/**
 * The SDK's own preferences ("valrerex").
 */
public final class PrefUtil {

    private static final String NAME = "valrerex";

    private PrefUtil() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
