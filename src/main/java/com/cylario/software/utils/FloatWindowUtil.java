/*
 * Keeps one app-wide floating view and toggles its visibility. Until a view is registered through
 * setFloatView, hideWindow and visibleWindow do nothing.
 */
package com.cylario.software.utils;

import android.view.View;

/** 说明 ：悬浮播放窗口的显示与隐藏；窗口由 FloatingPlayService 注册 */
public class FloatWindowUtil {
    private static final FloatWindowUtil instance = new FloatWindowUtil();

    /**
     * The static singleton keeps a strong reference to this view until it is replaced.
     */
    private View floatView;

    public static FloatWindowUtil getInstance() {
        return instance;
    }

    public void setFloatView(View view) {
        floatView = view;
    }

    public void hideWindow() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void visibleWindow() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }
}
