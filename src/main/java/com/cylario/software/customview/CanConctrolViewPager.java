/*
 * Adds a switch for user swiping; when it is off, both touch hooks return false, so the pager
 * neither starts a drag nor consumes touches.
 */
package com.cylario.software.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** 说明 ：可以关闭左右滑动翻页的 ViewPager；setCurrentItem 总是有效 */
public class CanConctrolViewPager extends ViewPager {
    private boolean scrollable = true;

    public CanConctrolViewPager(Context context) {
        super(context);
    }

    public CanConctrolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, super is not consulted at all, so any in-progress drag state is
        // never updated.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
