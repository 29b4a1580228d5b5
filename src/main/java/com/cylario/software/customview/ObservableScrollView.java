/*
 * A ScrollView that forwards each scroll position change to one listener, passing itself along
 * with the new and old offsets.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cylario.software.interf.ScrollViewListener;

/** 说明 ：把滚动位置报告给 ScrollViewListener 的 ScrollView */
public class ObservableScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first so the view's own scroll handling is done before the listener is told.
        // With no listener set, changes are not reported.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
