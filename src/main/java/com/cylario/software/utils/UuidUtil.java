/*
 * Returns a device id that is a random UUID string, kept in private app preferences: the first
 * call generates and stores it, and later calls read the stored value back.
 */
package com.cylario.software.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** 说明 ：设备标识，首次生成后保存 */
public class UuidUtil {
    private static final String PREFS = "device_uuid";
    private static final String KEY = "uuid";

    /**
     * Static and synchronized, so two first calls in one process cannot each generate and store a
     * different id.
     */
    public static synchronized String getDeviceUUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }
}
