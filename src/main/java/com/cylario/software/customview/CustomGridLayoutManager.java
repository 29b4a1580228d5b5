/*
 * A grid layout manager whose scrolling can be turned off: each canScroll check returns false
 * while the flag is off, otherwise it defers to the grid's own orientation.
 */
package com.cylario.software.customview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** 说明 ：可以禁止滚动的 GridLayoutManager */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only block scrolling; a horizontal grid still reports false here even when
        // enabled.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
