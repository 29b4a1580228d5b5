/*
 * Builds one child per adapter item and animates the switch vertically: the incoming view slides
 * up from below its own height, and the outgoing one slides up out of view.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.cylario.software.adapter.ViewsFlipperAdapter;

/** 竖向翻动的资讯轮播：每项来自 ViewsFlipperAdapter，新项从下方移入，旧项向上移出 */
public class ViewsFlipper extends ViewFlipper {
    /**
     * Read when setAdapter builds views, so it must be set before setAdapter to take effect.
     */
    private int itemViewType = 1;

    public ViewsFlipper(Context context) {
        super(context);
    }

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1：只显示标题；2：封面加标题 */
    public void setItemViewType(int type) {
        itemViewType = type;
    }

    /**
     * Until this is called no slide animations are set. The duration is in milliseconds and is
     * used for both directions.
     */
    public void setFlipDuration(int duration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(duration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(ViewsFlipperAdapter adapter) {
        // Stops any running flip before replacing the children; flipping does not restart here.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are added in adapter order, so the first one shows first.
            addView(adapter.getView(i, this, itemViewType));
        }
    }
}
