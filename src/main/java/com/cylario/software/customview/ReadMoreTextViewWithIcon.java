/*
 * Collapses to three ellipsized lines and toggles full height on tap. On each draw it decides from
 * the text layout whether an arrow is needed and paints it in the bottom-right corner.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 说明 ：简介 TextView，超过 3 行时收起；点击展开或收起，右下角的箭头表示可展开（▼）或可收起（▲） */
public class ReadMoreTextViewWithIcon extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ReadMoreTextViewWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE lifts the limit without knowing the line count.
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        // Collapsed: an arrow shows only when the last visible line was ellipsized. Expanded: an
        // arrow shows only when the text needs more than 3 lines, so short text never shows one.
        boolean collapsible = layout != null && (expanded ? layout.getLineCount() > COLLAPSED_LINES
                : layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
        if (collapsible) {
            String icon = expanded ? "▲" : "▼";
            // Right-aligned inside the padding and drawn with the text's own paint, so it shares
            // the text's size and colour.
            float x = getWidth() - getPaddingRight() - getPaint().measureText(icon);
            canvas.drawText(icon, x, getHeight() - getPaddingBottom() - getPaint().descent(), getPaint());
        }
    }
}
