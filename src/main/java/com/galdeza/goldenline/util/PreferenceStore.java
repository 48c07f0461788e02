package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The V1 settings and small state ("shockwave" preferences): push client id, bound user id,
 * reminder flags, the cached ad video, verification codes sent.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("shockwave", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** The value as text, or null when none is stored. */
    public String get(String key) {
        Object value = prefs.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getString(String key) {
        return get(key);
    }

    public boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean def) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** Stores a boolean, int or long as itself and anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
