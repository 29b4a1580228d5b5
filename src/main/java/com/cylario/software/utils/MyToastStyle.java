/*
 * Supplies the toast look: centered with no offset, elevation, corners, text size and padding
 * passed through CommonUtils.dip2px, and at most two lines.
 */
package com.cylario.software.utils;

import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class MyToastStyle implements IToastStyle {
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getZ() {
        return CommonUtils.dip2px(5);
    }

    @Override
    public int getCornerRadius() {
        return CommonUtils.dip2px(5);
    }

    @Override
    public int getBackgroundColor() {
        // ARGB value with alpha 0x88 over black, which gives a translucent dark background.
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        // White text at alpha 0xEE, so it is nearly opaque.
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return CommonUtils.dip2px(14);
    }

    @Override
    public int getMaxLines() {
        return 2;
    }

    @Override
    public int getPaddingStart() {
        return CommonUtils.dip2px(10);
    }

    @Override
    public int getPaddingTop() {
        return CommonUtils.dip2px(10);
    }

    @Override
    public int getPaddingEnd() {
        // End and bottom padding mirror start and top, so changing those two changes all four
        // sides.
        return getPaddingStart();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }
}
