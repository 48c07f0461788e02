/*
 * Static helpers that return a color, drawable, string or array for a resource id, each looked up
 * through the given context.
 */
package com.galdeza.goldenline.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Resource lookups on a context.
 */
public class ResourceUtil {

    /**
     * The result is a packed ARGB int; ContextCompat applies the context's theme on newer
     * platforms, and an unknown id throws Resources.NotFoundException.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static String[] getStringArray(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    public static int[] getIntArray(Context context, int arrayRes) {
        return context.getResources().getIntArray(arrayRes);
    }
}
