/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: initialisation only
 * stores its arguments; the stand-in's search works without it.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
