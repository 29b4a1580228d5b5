/*
 * Stand-in for DynamicPagerIndicator (com.kcrason.dynamicpagerindicatorlibrary), which no registry
 * serves: a row of text tabs, one per page of a ViewPager, that follows the selected page.
 */
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Builds only plain text tabs with fixed colours, size and padding, and reads no custom XML
 * attributes, whereas the library draws a moving indicator line under its tabs and styles both
 * from such attributes.
 */
public class DynamicPagerIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFE53935;
    private static final int NORMAL_COLOR = 0xFF424242;

    /** Called after a tab click has selected its page. */
    public interface OnItemTabClickListener {
        void onItemTabClick(int position);
    }

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private OnItemTabClickListener mListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = viewPager;
        mAdapter = viewPager.getAdapter();
        viewPager.addOnPageChangeListener(mPageListener);
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        buildTabs();
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        mListener = listener;
    }

    private void buildTabs() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mAdapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setBackgroundColor(Color.TRANSPARENT);
            tab.setOnClickListener(v -> {
                mViewPager.setCurrentItem(position);
                if (mListener != null) {
                    mListener.onItemTabClick(position);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        markSelected(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
