/*
 * Shows collection episodes as 120dp-wide cards built in code, each a 16:9 cover above a title of
 * up to two lines. The position in mSelected is highlighted with the selected state and its own
 * background colour. That position changes only through the two-argument setData; a tap reports
 * the item and its current adapter position to the listener without moving the highlight.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.VideoCollectionContent;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** 合集的选集卡片：封面、标题，当前集高亮 */
public class VideoCollectionContentsAdapter extends RecyclerView.Adapter<VideoCollectionContentsAdapter.ViewHolder> {

    public interface ItemClickListener {
        void itemClick(VideoCollectionContent content, int position);
    }

    private final Context mContext;
    private List<VideoCollectionContent> mContents;
    /**
     * -1 matches no position, so nothing is highlighted until a position is given.
     */
    private int mSelected = -1;
    private ItemClickListener mItemClickListener;

    public VideoCollectionContentsAdapter(Context context, List<VideoCollectionContent> contents) {
        mContext = context;
        // Null becomes an empty list, so getItemCount never sees null.
        mContents = contents == null ? new ArrayList<>() : contents;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setData(List<VideoCollectionContent> contents) {
        mContents = contents == null ? new ArrayList<>() : contents;
        // A full refresh, so every card redraws its highlight.
        notifyDataSetChanged();
    }

    public void setData(List<VideoCollectionContent> contents, int selectedPosition) {
        // Set before setData so that its refresh draws the new highlight.
        mSelected = selectedPosition;
        setData(contents);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        // The cover height is width * 9 / 16 in integer pixels; for example, 360px gives 202px.
        int width = CommonUtils.dip2px(120);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8dp left margin separates neighbouring cards.
        params.leftMargin = CommonUtils.dip2px(8);
        card.setLayoutParams(params);
        SimpleDraweeView cover = new SimpleDraweeView(mContext);
        // The placeholder colour shows until a cover loads, or for good when there is no cover.
        cover.setBackgroundColor(mContext.getResources().getColor(R.color.detail_placeholder));
        card.addView(cover, new LinearLayout.LayoutParams(width, width * 9 / 16));
        TextView title = new TextView(mContext);
        title.setMaxLines(2);
        title.setTextColor(mContext.getResources().getColor(R.color.detail_text));
        card.addView(title);
        return new ViewHolder(card, cover, title);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoCollectionContent content = mContents.get(position);
        holder.title.setText(content.getTitle());
        if (!TextUtils.isEmpty(content.getCover())) {
            ImageLoader.showThumb(Uri.parse(content.getCover()), holder.cover, 0, 0);
        }
        // Both the selected state and the background are set on every bind, so a recycled card
        // loses an old highlight.
        holder.itemView.setSelected(position == mSelected);
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(position == mSelected ? R.color.detail_selected : R.color.detail_panel));
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // getAdapterPosition is read at tap time, so the reported position follows later
                // shifts, while content stays the item bound here.
                mItemClickListener.itemClick(content, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView cover;
        final TextView title;

        /**
         * The views have no ids, so the holder keeps the references created in onCreateViewHolder
         * instead of looking them up.
         */
        ViewHolder(LinearLayout itemView, SimpleDraweeView cover, TextView title) {
            super(itemView);
            this.cover = cover;
            this.title = title;
        }
    }
}
