/*
 * A RelativeLayout with no added behaviour; its constructors only forward their arguments.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** 说明 ：页面标题栏容器 */
public class TopTitleBar extends RelativeLayout {

    public TopTitleBar(Context context) {
        super(context);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
