/*
 * Wraps one private SharedPreferences file, "zzsy_data", in static typed getters and setters so
 * callers pass only a key. The preferences object is opened on first use from the context UIUtils
 * supplies and then reused. Each put opens its own editor and commits at once. Each get returns a
 * fixed default when the key is absent: "" for strings, 0 for numbers, false for booleans and null
 * for sets.
 */
package com.galdeza.goldenline.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashSet;
import java.util.Set;

public class SpUtils{
    /**
     * Filled by the first call to getSharedPreferences; every other method reaches the file
     * through that method, not through this field.
     */
    private static SharedPreferences sp;

    public static SharedPreferences getSharedPreferences() {
        if (sp == null) {
            sp = UIUtils.getContext().getSharedPreferences(
                    "zzsy_data", Context.MODE_PRIVATE);
        }
        return sp;
    }

    //获取String类型数据
    public static String getString(String name) {
        SharedPreferences s = getSharedPreferences();
        String string = s.getString(name, "");
        return string;
    }

    //存储String类型数据
    public static void putString(String name, String value) {
        Editor edit = getSharedPreferences().edit();
        edit.putString(name, value);
        // commit writes synchronously and returns whether it succeeded; that result is discarded
        // here and in every other put method.
        edit.commit();
    }

    //获取int类型数据
    public static int getInt(String name) {

        return getSharedPreferences().getInt(name, 0);
    }

    //存储int类型数据
    public static void putInt(String name, int value) {
        Editor edit = getSharedPreferences().edit();
        edit.putInt(name, value);
        edit.commit();
    }

    //获取float类型数据
    public static float getFloat(String name) {

        return getSharedPreferences().getFloat(name, 0);
    }

    //存储float类型数据
    public static void putFloat(String name, float value) {
        Editor edit = getSharedPreferences().edit();
        edit.putFloat(name, value);
        edit.commit();
    }

    //获取boolean类型数据
    public static boolean getBoolean(String name) {

        try {
            // SharedPreferences throws ClassCastException when the key holds a non-boolean value;
            // any exception here is logged and the method falls back to false.
            return getSharedPreferences().getBoolean(name, false);
        } catch (Exception e) {
            LogUtils.i("error");
        }
        return false;
    }

    //存储boolean类型数据
    public static void putBoolean(String name, boolean value) {
        Editor edit = getSharedPreferences().edit();
        edit.putBoolean(name, value);
        edit.commit();
    }

    //获取Set类型数据
    public static HashSet getSet(String name) {
        HashSet set = null;

        Set<String> stringSet = null;
        // With no stored set, the null default comes back unchanged, so callers get null rather
        // than an empty set.
        stringSet = getSharedPreferences().getStringSet(name, set);

        return (HashSet) stringSet;
    }

    //存储Set类型数据
    public static void putset(String name, HashSet set) {
        Editor edit = getSharedPreferences().edit();

        edit.putStringSet(name, set);
        edit.commit();
    }

}
