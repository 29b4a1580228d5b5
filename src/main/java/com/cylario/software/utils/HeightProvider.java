/*
 * Measures the soft keyboard's height by showing an invisible popup that is zero wide and full
 * height. Because of adjust-resize and the input-method-needed mode, the popup's window resizes
 * when the keyboard opens. On each global layout of its root view, the code compares the bottom of
 * the visible frame with the screen height and reports the gap only when it changes. Callers build
 * the popup, call init() and attach a listener.
 */
package com.cylario.software.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** 说明 ：软键盘高度监听，用一个宽 0 的 PopupWindow 观察可见区域 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity mActivity;
    private final View rootView;
    private HeightListener listener;
    /**
     * -1 means nothing has been reported yet, so the first measured height that differs from it
     * reaches the listener.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** onCreate 时窗口还没有 token，延后显示 */
    public HeightProvider init() {
        final View decorView = mActivity.getWindow().getDecorView();
        // The posted task runs after the decor view is attached. The token check skips it while
        // the window doesn't exist yet, and the isShowing check keeps repeated init calls from
        // showing the popup twice.
        decorView.post(() -> {
            if (!isShowing() && decorView.getWindowToken() != null) {
                showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
            }
        });
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // For example, a screen height of 2340 and a visible bottom of 1500 report 840 px.
        int height = CommonUtils.getScreenHeight() - rect.bottom;
        if (height != lastHeight) {
            lastHeight = height;
            if (listener != null) {
                listener.onHeightChanged(height);
            }
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
