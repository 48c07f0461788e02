/*
 * Keeps one helper for the whole process, created lazily from the application context, which
 * stores longs in a private preferences file.
 */
package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes longs in the "com.galdeza.goldenline" preferences file.
 */
public class SharedPreferencesHelper {
    protected Context context;
    protected SharedPreferences preferences;
    public static SharedPreferencesHelper instance;

    public SharedPreferencesHelper(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("com.galdeza.goldenline", Context.MODE_PRIVATE);
    }
    public static synchronized SharedPreferencesHelper getInstance(Context context){
    	if (instance==null){
    		// Storing the application context means the static instance does not hold on to
    		// whichever Activity called first. Because getInstance is synchronized, only one
    		// instance is built.
    		instance=new SharedPreferencesHelper(context.getApplicationContext());
    	}
    	return instance;
    }
    
    public void putLong(String key,long value){
    	SharedPreferences.Editor editor=preferences.edit();
    	editor.putLong(key, value);
    	editor.apply();
    }
    
    public Long getLong(String key){
    	// A missing key returns 0, which looks the same as a stored 0.
    	return preferences.getLong(key, 0);
    }
}
