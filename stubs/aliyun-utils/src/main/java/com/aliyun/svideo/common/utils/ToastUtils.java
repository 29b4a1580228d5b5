/*
 * Stand-in for the Aliyun short-video demo utils (com.aliyun.svideo.common.utils), which no
 * registry serves: a platform toast whose length follows a duration in milliseconds.
 */
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private static final int SHORT_MAX_MS = 2000;

    private ToastUtils() {
    }

    /** Shows a SHORT toast for up to 2000 ms, a LONG one above. Call on the main thread. */
    public static void show(Context context, String text, int durationMs) {
        if (context == null) {
            return;
        }
        int length = durationMs <= SHORT_MAX_MS ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        Toast.makeText(context, text, length).show();
    }
}
