/*
 * Converts JSON text to an instance of the given class with one shared Gson.
 */
package com.galdeza.goldenline.util;

import com.google.gson.Gson;

/**
 * JSON to bean with Gson.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
