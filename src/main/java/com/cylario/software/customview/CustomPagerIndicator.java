/*
 * Draws a horizontally scrolling row of text tabs that mirrors a ViewPager. setViewPager wires a
 * page-selected listener and builds one tab per adapter page from its page title. select restyles
 * every tab and scrolls the row so the chosen tab is centred. Tapping a tab moves the pager, which
 * in turn calls select through the listener.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** 首页栏目标签：每页一个标题，当前页加粗放大，点击切换到该页 */
public class CustomPagerIndicator extends HorizontalScrollView {
    /**
     * Holds only TextViews, one per adapter page in order, so child index equals page index.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Applied to all tabs on every select; selection is shown by alpha, weight and size instead.
     */
    private int textColor = Color.BLACK;

    public CustomPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call adds another page listener to the given pager.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /** 按 ViewPager 当前的页标题重建标签 */
    public void notifyDataSetChanged() {
        // Must run after setViewPager, since it reads the pager's adapter. With no adapter, no
        // tabs are built.
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Converts 10dp of horizontal padding per side to pixels.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // Uses the animated setCurrentItem; the pager's listener then restyles the tabs.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(viewPager.getCurrentItem());
    }

    /** 标签文字颜色（跟随轮播图或皮肤） */
    public void setTextColor(int color) {
        textColor = color;
        // Falls back to tab 0 before any pager is attached.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Example: selected tab is 18sp, bold, fully opaque; others are 15sp, normal, 70%
            // alpha.
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(textColor);
            tab.setAlpha(selected ? 1f : 0.7f);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 15);
        }
        // A position with no tab returns null, so nothing scrolls. Example: tab left 300, tab
        // width 100, view width 400 gives 300 - 200 + 50 = 150, which puts the tab's centre in the
        // middle.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0);
        }
    }
}
