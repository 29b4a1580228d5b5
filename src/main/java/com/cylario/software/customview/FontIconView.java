/*
 * Applies an icon font from the app assets to a text view at construction, and keeps the default
 * typeface when the asset cannot be loaded.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 说明 ：图标字体 TextView；没有字体文件时保留默认字体 */
public class FontIconView extends AppCompatTextView {

    public FontIconView(Context context) {
        super(context);
        init(context);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // All three constructors end here, so XML and code creation behave the same.
        setIconFont(this, context, "fonts/iconfont.ttf");
    }

    /**
     * Package-private and static so the live-page variant can reuse it with another asset path.
     * Typeface.createFromAsset throws a RuntimeException when the asset is missing; catching it
     * leaves the current typeface unchanged.
     */
    static void setIconFont(AppCompatTextView view, Context context, String asset) {
        try {
            view.setTypeface(Typeface.createFromAsset(context.getAssets(), asset));
        } catch (RuntimeException e) {
            // 字体文件不存在
        }
    }
}
