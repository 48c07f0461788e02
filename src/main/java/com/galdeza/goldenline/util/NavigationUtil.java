/*
 * Starts MainActivity with flags that allow a non-activity context to launch it and that bring an
 * existing instance forward instead of stacking a new one.
 */
package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.Intent;

import com.galdeza.goldenline.ui.activity.MainActivity;

/**
 * Brings the app's main screen to the front.
 */
public class NavigationUtil {

    public static void navigateHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
