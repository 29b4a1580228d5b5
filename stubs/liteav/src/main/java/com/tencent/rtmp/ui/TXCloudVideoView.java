/*
 * Stand-in for LiteAV's TXCloudVideoView (com.tencent.rtmp.ui), whose SDK is native and can't run
 * here: a dark FrameLayout that the player and TRTC stand-ins render into (one label naming the
 * stream or user shown), with an optional log line.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {

    private final TextView mLog;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mLog = new TextView(context);
        mLog.setTextColor(Color.GREEN);
        mLog.setTextSize(10);
        mLog.setVisibility(GONE);
        addView(mLog, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Shows or hides the log line, which names what this view renders. */
    public void showLog(boolean show) {
        mLog.setText(describe());
        mLog.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLogMargin(float left, float right, float top, float bottom) {
        mLog.setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    private String describe() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLog && child instanceof TextView) {
                out.append(((TextView) child).getText()).append('\n');
            }
        }
        return out.length() == 0 ? "idle" : out.toString().trim();
    }
}
