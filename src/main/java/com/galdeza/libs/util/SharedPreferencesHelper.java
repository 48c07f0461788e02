package com.galdeza.libs.util;

import android.content.Context;

/**
 * The shared preferences helper under the library's name: the same "com.galdeza.goldenline" file
 * and long values as com.galdeza.goldenline.util.SharedPreferencesHelper, as one instance on the
 * application context.
 */
public class SharedPreferencesHelper extends com.galdeza.goldenline.util.SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;

    private SharedPreferencesHelper(Context context) {
        super(context);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }
}
