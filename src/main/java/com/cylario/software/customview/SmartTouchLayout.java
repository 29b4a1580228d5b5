/*
 * Wraps page content and handles two gestures: two-finger zoom scales every child between 1x and
 * 4x, and a one-finger vertical drag at 1x moves the whole layout. On release, a drag beyond a
 * quarter of the height finishes the hosting Activity; otherwise the layout snaps back.
 * onInterceptTouchEvent decides when to take touches from the children, and onTouchEvent then runs
 * the zoom detector and the drag. Dragging is only possible while the scale is exactly 1.
 */
package com.cylario.software.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/** 图集页的触控层：双指缩放内容；单指上下拖动超过高度的 1/4 时关闭所在的页面，否则回位 */
public class SmartTouchLayout extends FrameLayout {
    private boolean zoomEnable;
    private boolean moveExitEnable;
    /**
     * Shared by zoom and drag: any value above 1 disables the drag gesture.
     */
    private float scale = 1f;
    /**
     * Set on ACTION_DOWN in both touch methods, because after interception onTouchEvent receives
     * MOVE events but not the original DOWN.
     */
    private float downY;
    private boolean dragging;
    private final ScaleGestureDetector scaleDetector;

    public SmartTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: 3.5 × 1.5 = 5.25 is clamped to 4, and 1.2 × 0.5 = 0.6 is clamped to 1.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
                return true;
            }
        });
    }

    public void setZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
    }

    public void setMoveExitEnable(boolean moveExitEnable) {
        this.moveExitEnable = moveExitEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        }
        // Children keep taps and small moves. Touches are taken for a second finger when zoom is
        // on, or for a vertical move of more than 20px at 1x when drag-exit is on.
        return zoomEnable && ev.getPointerCount() > 1
                || moveExitEnable && scale == 1f && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomEnable) {
            scaleDetector.onTouchEvent(ev);
        }
        // Touches are still consumed here so they are not passed back to children mid-gesture.
        if (!moveExitEnable || scale != 1f || ev.getPointerCount() > 1) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Adds the finger's offset from downY to the current translation on every move
                // event.
                setTranslationY(getTranslationY() + ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: height 800 gives a 200px threshold; releasing at a translation of 250
                // finishes the Activity, while 150 snaps back to 0.
                if (dragging && Math.abs(getTranslationY()) > getHeight() / 4f) {
                    Activity activity = activity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    setTranslationY(0);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private static Activity activity(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found; null means there was no
        // Activity in the chain.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
