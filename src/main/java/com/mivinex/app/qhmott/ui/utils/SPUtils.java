/*
 * Reads, writes and removes string values in the app-private preferences file share_data, opening
 * it through the context on each call.
 */
package com.mivinex.app.qhmott.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the login state "msg", "token" and "userName".
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        // defaultValue comes back when the key is absent.
        return sp(context).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
