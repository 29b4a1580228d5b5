/*
 * Puts an optional decoration layout at position 0, ahead of a feed whose rows come from a
 * ColumnContentAdapter; offset() shifts every feed position by one while a layout is set. The
 * delegate is created only in onAttachedToRecyclerView. Until then, setIsHot and setData only
 * store their values in fields, and those values are handed over when the delegate is built.
 * getItemViewType and the create and bind calls for feed rows need the delegate to exist, so the
 * adapter must be attached before it lays out any rows.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.entity.ColumnContent;

import java.util.List;

/**
 * 首页栏目列表：第 0 行是装修模块整块布局（addDecorateLayout），其后是资讯流。资讯流的行与
 * ColumnContentAdapter 相同，由它创建和绑定（它在列表挂上 RecyclerView 时创建）。
 */
public class ColumnDecorateContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 每次换装修布局都换一个行类型，旧布局的 holder 不会被复用 */
    private static final int TYPE_DECORATE = 10000;

    private final Context mContext;
    /**
     * Not final, because setData swaps in the caller's new list without copying it.
     */
    private List<ColumnContent> mColumnContents;
    private boolean mIsHot;
    private LinearLayout mDecorateLayout;
    /**
     * Counts calls to addDecorateLayout; the header's view type is 10000 plus this count.
     */
    private int decorateVersion;
    private ColumnContentAdapter rows;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);

        void onItemClick(View view, ColumnContent content);
    }

    public ColumnDecorateContentAdapter(Context context, List<ColumnContent> columnContents) {
        mContext = context;
        mColumnContents = columnContents;
    }

    public void setIsHot(boolean isHot) {
        mIsHot = isHot;
        // Before attachment rows is null; the stored mIsHot is applied when the delegate is
        // created.
        if (rows != null) {
            rows.setIsHot(isHot);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** 换数据，不刷新（调用方刷新） */
    public void setData(List<ColumnContent> columnContents) {
        mColumnContents = columnContents;
        if (rows != null) {
            rows.setData(columnContents);
        }
    }

    /** 换上新的装修布局（替换旧的）并刷新 */
    public void addDecorateLayout(LinearLayout layout) {
        mDecorateLayout = layout;
        // Example: the second layout gets type 10002, so no cached holder of type 10001 is bound
        // to it.
        decorateVersion++;
        notifyDataSetChanged();
    }

    private int offset() {
        return mDecorateLayout == null ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The delegate receives the RecyclerView and whatever list is current at this moment;
        // attaching again builds a new delegate.
        rows = new ColumnContentAdapter(mContext, recyclerView, mColumnContents);
        rows.setIsHot(mIsHot);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < offset()) {
            return TYPE_DECORATE + decorateVersion;
        }
        // Feed positions are shifted back by the header so the delegate indexes its own list from
        // 0.
        return rows.getItemViewType(position - offset());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every header version is at least 10000. The holder wraps the current layout view itself
        // instead of inflating a copy.
        if (viewType >= TYPE_DECORATE) {
            return new RecyclerView.ViewHolder(mDecorateLayout) {
            };
        }
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding; only feed rows are passed on, with the shifted position.
        if (position >= offset()) {
            rows.onBindViewHolder(holder, position - offset());
        }
    }

    @Override
    public int getItemCount() {
        // Example: a header and 20 contents give 21 items; a null list counts as zero.
        return offset() + (mColumnContents == null ? 0 : mColumnContents.size());
    }
}
