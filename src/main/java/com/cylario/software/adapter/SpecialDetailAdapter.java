/*
 * The inner ColumnContentAdapter reads a live AbstractList view whose get returns the original of
 * events at that index. That view reads the events field on every call, so it follows getContent
 * swapping the list without rebuilding the delegate. Rows whose original type is 100 are inflated
 * here as "more" rows; all others are created and bound by the delegate at the same position.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.entity.SpecialDetail;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题的事件列表。每个事件的 original 是一条内容，按 ColumnContentAdapter 的行显示和跳转；
 * original.type 为 100 的是“加载更多”行，点击回调 mMoreItemClick。列表用调用方的那一份（不复制）。
 */
public class SpecialDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both as the content type value to match and as the view type for the "more" row.
     */
    private static final int TYPE_MORE = 100;

    private final Context mContext;
    /**
     * Not final, because getContent replaces it with the caller's list.
     */
    private List<SpecialDetail.SpecialBean.EventsBean.DataBean> events = new ArrayList<>();
    private final ColumnContentAdapter rows;
    private MoreItemClickerLinstener moreItemClickerLinstener;

    public interface MoreItemClickerLinstener {
        void mMoreItemClick();
    }

    public SpecialDetailAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        // Read-only view: only get and size are given, and both go through the events field at the
        // time of the call.
        rows = new ColumnContentAdapter(context, recyclerView, new AbstractList<ColumnContent>() {
            @Override
            public ColumnContent get(int index) {
                return events.get(index).getOriginal();
            }

            @Override
            public int size() {
                return events.size();
            }
        });
    }

    public void getContent(List<SpecialDetail.SpecialBean.EventsBean.DataBean> data) {
        // Stores the list without notifying, so the caller must refresh the adapter afterwards.
        events = data;
    }

    public void setMoreItemClickerLinstener(MoreItemClickerLinstener listener) {
        moreItemClickerLinstener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 100 is checked first; every other position is handed to the delegate, which lines
        // up one to one with events.
        return events.get(position).getOriginal().getType() == TYPE_MORE ? TYPE_MORE : rows.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.special_more_item, parent, false)) {
            };
        }
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MORE) {
            holder.itemView.setOnClickListener(v -> {
                // The listener is optional; without one, tapping the "more" row does nothing.
                if (moreItemClickerLinstener != null) {
                    moreItemClickerLinstener.mMoreItemClick();
                }
            });
        } else {
            rows.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
