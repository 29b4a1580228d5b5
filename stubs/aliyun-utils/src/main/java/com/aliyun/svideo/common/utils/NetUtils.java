/*
 * Stand-in for the Aliyun short-video demo utils (com.aliyun.svideo.common.utils), which no
 * registry serves: whether GPS location is switched on.
 */
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.location.LocationManager;

public final class NetUtils {

    private NetUtils() {
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
