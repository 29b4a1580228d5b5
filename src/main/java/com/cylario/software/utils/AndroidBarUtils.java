/*
 * Wraps QMUIStatusBarHelper to set an activity's status-bar icon colour and make the bar
 * translucent.
 */
package com.cylario.software.utils;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/** 说明 ：状态栏 */
public class AndroidBarUtils {

    /** dark 为 true 时状态栏图标为深色 */
    public static void setBarDarkMode(Activity activity, boolean dark) {
        // QMUI's light mode means dark icons, so dark=true maps to setStatusBarLightMode.
        if (dark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
    }

    public static void setTranslucent(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }
}
