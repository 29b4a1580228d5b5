/*
 * A linear layout manager whose scrolling can be turned off; it works the same way as the grid
 * version, gating both canScroll checks on one flag.
 */
package com.cylario.software.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** 说明 ：可以禁止滚动的 LinearLayoutManager */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The orientation passed to the constructor still decides which axis can scroll when the
        // flag is on.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
