package com.cylario.software.manager;

import com.cylario.software.MyApplication;
import com.qmuiteam.qmui.skin.QMUISkinManager;

/** 说明 ：当前皮肤，1 为默认浅色皮肤 */
public class SkinManager {

    public static int getCurrentSkin() {
        return QMUISkinManager.defaultInstance(MyApplication.getContext()).getCurrentSkin();
    }
}
