/*
 * Shows a list of images and videos as cover cells sized by how many media there are. setData
 * replaces the list and redraws; until then the one-argument constructor leaves the list null and
 * the count at zero. Each bind hides the delete icon, shows the play icon only for media with a
 * video URL, sizes the cover and loads it. A tap on a cell without video goes to the
 * mediaItemClickListener, while one with video opens CirclePreviewVideoActivity with the cover and
 * video URL.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.activity.CirclePreviewVideoActivity;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleMedia;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;

import java.util.List;

public class CircleMediaAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CircleMedia> medias;
    private static final String TAG = CircleMediaAdapter.class.getSimpleName();

    public CircleMediaAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public CircleMediaAdapter(Context mContext, List<CircleMedia> medias) {
        this.mContext = mContext;
        this.medias = medias;
    }

    public void setData(List<CircleMedia> medias) {
        this.medias = medias;
        notifyDataSetChanged();
    }

    /**
     * Receives the position of a tapped cell with no video; it must be set before such a tap.
     */
    private mediaItemClickListener listener;

    public mediaItemClickListener getListener() {
        return listener;
    }

    public void setListener(mediaItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.circle_send_media_item, viewGroup, false);
        return new CircleImageAndVideoViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        CircleImageAndVideoViewHolder circleImageAndVideoViewHolder = (CircleImageAndVideoViewHolder) viewHolder;
        CircleMedia circleMedia = medias.get(position);

        // Always hidden here, so a recycled cell never shows it.
        circleImageAndVideoViewHolder.delete.setVisibility(View.GONE);

        // The play icon's visibility later decides what a tap does.
        circleImageAndVideoViewHolder.play.setVisibility(TextUtils.isEmpty(circleMedia.getVideoPlayUrl()) ? View.GONE : View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = null;

        int width;
        int height;

        switch (medias.size()) {
            case 1:
                // A single cover spans two thirds of the width left after 28dp, at a 3:2 ratio;
                // for 900 px left, width 600 and height 400.
                width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(28)) * 2 / 3;
                height = width * 2 / 3;
                layoutParams = new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = height;
                circleImageAndVideoViewHolder.logo.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(circleMedia.getCover())) {
                    // The string from getOssResize for the target size is appended to the cover
                    // URL before loading, and the same size is passed to the loader.
                    ImageLoader.showThumb(Uri.parse(circleMedia.getCover() + CommonUtils.getOssResize(width, height)), circleImageAndVideoViewHolder.logo, width, height);
                } else {
                    // Without a cover a placeholder drawable fills the cell.
                    ImageLoader.showThumb(circleImageAndVideoViewHolder.logo,R.drawable.special_placeholder);

                }
                break;
            case 2:
                // Two covers share the width left after 28dp and four 2dp gaps, each square; for
                // example 900 px and 8 px of gaps give 446 px cells.
                width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(28) - CommonUtils.dip2px(2) * 4) / 2;
                height = width;
                layoutParams = new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = height;
                circleImageAndVideoViewHolder.logo.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(circleMedia.getCover())) {
                    ImageLoader.showThumb(Uri.parse(circleMedia.getCover() + CommonUtils.getOssResize(width, height)), circleImageAndVideoViewHolder.logo, width, height);
                } else {
                    ImageLoader.showThumb(circleImageAndVideoViewHolder.logo,R.drawable.special_placeholder);
                }
                break;
            default:
                // Three or more covers split the width left after 28dp and six 2dp gaps into
                // thirds, square; 900 px less 12 px gives 296 px.
                width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(28) - 6 * CommonUtils.dip2px(2)) / 3;
                height = width;
                layoutParams = new ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.height = height;
                circleImageAndVideoViewHolder.logo.setLayoutParams(layoutParams);
                if (!TextUtils.isEmpty(circleMedia.getCover())) {
                    ImageLoader.showThumb(Uri.parse(circleMedia.getCover() + CommonUtils.getOssResize(width, height)), circleImageAndVideoViewHolder.logo, width, height);
                } else {
                    ImageLoader.showThumb(circleImageAndVideoViewHolder.logo,R.drawable.special_placeholder);
                }
                break;
        }
        // The listener captures this bind's position, so it stays correct only while the list is
        // not changed without a rebind; setData redraws every cell.
        circleImageAndVideoViewHolder.itemView.setOnClickListener((View v) -> {
            if (circleImageAndVideoViewHolder.play.getVisibility() == View.GONE) {
                Log.d(TAG, "itemMediaClick: position:" + position);
                listener.itemClick(position);
            } else {
                Intent intent = new Intent(mContext, CirclePreviewVideoActivity.class);
                // Reads the cover and video URL from the list again at tap time, at the captured
                // position.
                intent.putExtra("previewVideoCover", medias.get(position).getCover());
                intent.putExtra("previewVideoUrl", medias.get(position).getVideoPlayUrl());
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return medias == null ? 0 : medias.size();
    }


    public class CircleImageAndVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.delete)
        SimpleDraweeView delete;
        @BindView(R.id.add)
        FontIconView add;
        @BindView(R.id.play)
        FontIconView play;

        public CircleImageAndVideoViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Callback for a tap on a media cell without video, receiving its list position.
     */
    public interface mediaItemClickListener {
        void itemClick(int position);
    }
}
