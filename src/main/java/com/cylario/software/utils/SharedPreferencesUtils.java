/*
 * Reads and writes string values in the app's default SharedPreferences. Writes use apply(), so
 * they take effect in memory at once and reach disk in the background.
 */
package com.cylario.software.utils;

import android.preference.PreferenceManager;

import com.cylario.software.MyApplication;

public class SharedPreferencesUtils {

    public static String getStringValue(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putString(key, value).apply();
    }
}
