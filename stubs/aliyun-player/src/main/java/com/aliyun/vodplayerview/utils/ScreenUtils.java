/*
 * Stand-in for the Aliyun player demo view module (com.aliyun.vodplayerview), which no registry
 * serves: screen size from the display metrics.
 */
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
