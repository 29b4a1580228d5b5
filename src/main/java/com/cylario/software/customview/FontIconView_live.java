/*
 * The same icon-font text view as FontIconView, but loading a different asset through the shared
 * helper.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 说明 ：直播页的图标字体 TextView */
public class FontIconView_live extends AppCompatTextView {

    public FontIconView_live(Context context) {
        super(context);
        init(context);
    }

    public FontIconView_live(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontIconView_live(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A missing asset leaves the default typeface, as handled by the shared helper.
        FontIconView.setIconFont(this, context, "fonts/iconfont_live.ttf");
    }
}
