/*
 * A FrameLayout with only the two standard constructors, so it can be created in code or inflated
 * from XML.
 */
package com.cylario.software.activity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 说明 ：会议室里一位参会者的画面格 */
public class UserTrackView extends FrameLayout {

    public UserTrackView(Context context) {
        super(context);
    }

    public UserTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
