/*
 * Wraps the private "pptduck" SharedPreferences file. get reads through getAll, so it returns
 * whatever boxed type was stored and callers must cast to that type. For example, an int stored
 * with put comes back as an Integer, while reading it as a String throws ClassCastException.
 */
package com.ixleno.pptduck.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixleno.pptduck.BaseApplication;

/** The app's settings file "pptduck": get gives back the boxed type that was stored. */
public class SPUtils {
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("pptduck", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // Reads the whole map, so a key stored with any type is found, not only one of the
        // default's type.
        Object value = prefs().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text: a Double 1.5 becomes the String
            // "1.5". A null value is passed to putString, which SharedPreferences treats as
            // removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes asynchronously, but later reads in the same process already see the new
        // value.
        editor.apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
