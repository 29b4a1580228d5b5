/*
 * Spaces grid items so that every column gets the same width while the gaps between columns and
 * the outer margins stay at their dp values. Rows after the first also get a top gap.
 */
package com.cylario.software.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** 说明 ：网格等间距，每格宽度相同 */
public class AverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float horizontalGapDp;
    private final float verticalGapDp;
    private final float edgeDp;

    /** 列间距、行间距、左右边距，单位 dp */
    public AverageGapItemDecoration(float horizontalGapDp, float verticalGapDp, float edgeDp) {
        this.horizontalGapDp = horizontalGapDp;
        this.verticalGapDp = verticalGapDp;
        this.edgeDp = edgeDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position leave outRect untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager counts as one column, which gives left = right = edge.
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int gap = CommonUtils.dip2px(horizontalGapDp);
        int edge = CommonUtils.dip2px(edgeDp);
        // The column comes from the position alone, so the layout stays even only when each item
        // takes one span.
        int column = position % spanCount;
        // 每格左右偏移之和相同：(2 * edge + (span - 1) * gap) / span
        int eachWidth = (2 * edge + (spanCount - 1) * gap) / spanCount;
        int left = edge + column * (gap - eachWidth);
        outRect.left = left;
        outRect.right = eachWidth - left;
        // The first row has no top gap.
        if (position >= spanCount) {
            outRect.top = CommonUtils.dip2px(verticalGapDp);
        }
    }
}
