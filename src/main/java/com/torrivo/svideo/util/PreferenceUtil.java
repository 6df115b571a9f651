/*
 * Thin wrappers around one private SharedPreferences file. Getters return a default for missing
 * keys, and setters write with apply.
 */
package com.torrivo.svideo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @function 本地存储（SharedPreferences），所有值都保存在同一个文件中
 */

public class PreferenceUtil {
    /**
     * The single preferences file of the app. Any context (activity or application) reaches the
     * same file.
     */
    public static final String PREFS_NAME = "svideo_prefs";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE makes the file readable by this app only.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is missing or was set to null.
     */
    public static String getStringValue(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * A null value removes the key, so it reads back as "".
     */
    public static void setStringValue(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key) {
        // A missing key and a stored false read the same. Reading a key stored under another type
        // throws ClassCastException.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
