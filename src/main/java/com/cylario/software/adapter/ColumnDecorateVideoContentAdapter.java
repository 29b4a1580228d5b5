/*
 * Passes every RecyclerView call to a ColumnContentAdapter over the same list. That adapter is
 * switched to video style with setIsVideo(true) in the constructor, before any row exists. Only
 * the item count is worked out here, straight from the list, with null counting as zero.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.entity.ColumnContent;

import java.util.List;

/**
 * 视频栏目模块的视频卡片（竖排或两列网格，整宽/半宽由调用方的 SpanSizeLookup 决定）。卡片即
 * ColumnContentAdapter 的视频行（带机构头像的样式），半宽格里不显示播放图标，点击进视频详情。
 */
public class ColumnDecorateVideoContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ColumnContentAdapter rows;
    private final List<ColumnContent> mColumnContents;

    public ColumnDecorateVideoContentAdapter(Context context, RecyclerView recyclerView, List<ColumnContent> columnContents) {
        mColumnContents = columnContents;
        // The given RecyclerView goes to the delegate, and the delegate shares the caller's list
        // object instead of a copy.
        rows = new ColumnContentAdapter(context, recyclerView, columnContents);
        rows.setIsVideo(true);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        rows.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mColumnContents == null ? 0 : mColumnContents.size();
    }
}
