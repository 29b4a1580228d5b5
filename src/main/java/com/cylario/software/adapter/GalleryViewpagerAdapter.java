/*
 * Feeds a pager of gallery images plus one extra last page holding a grid of recommended
 * galleries. Pages 0 to images.size()-1 each show one cover sized to the screen width. The page at
 * images.size() hides the cover and shows a two-column grid built from the list passed to
 * setRecommondAdapter. Every bound holder is recorded in mHash by position, and the most recently
 * created one in gv, both public for callers. setRecommondAdapter can be called after the pager is
 * shown, because it rebinds only the last page.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.customview.SmartTouchLayout;
import com.cylario.software.entity.Galleria;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryViewpagerAdapter extends RecyclerView.Adapter<GalleryViewpagerAdapter.GalleryViewHolder> {
    /**
     * Set by the constructor to the caller's list; its size decides at which position the
     * recommendation page sits.
     */
    private List<Galleria.ImagesBean> images = new ArrayList<>();
    /**
     * Empty until setRecommondAdapter is called, so the last page first shows an empty grid.
     */
    private List<Galleria> gallerias = new ArrayList<>();
    private Context mContext;
    private GalleryRecommondAdapter galleryRecommondAdapter;//推荐列表的adapter
    public HashMap<Integer, GalleryViewHolder> mHash = new HashMap<>();//记录各位置绑定的ViewHolder

    public GalleryViewpagerAdapter(List<Galleria.ImagesBean> images) {
        this.images = images;
    }

    /**
     * Keeps the list and rebinds the last page, which puts the grid into that page's holder.
     */
    public void setRecommondAdapter(List<Galleria> gallerias) {
        this.gallerias = gallerias;
        notifyItemChanged(images.size());
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // gv is overwritten on every creation, so it holds only the latest holder, whatever page
        // it is later bound to.
        gv = new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
        return gv;
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, int position) {
        // Replaces any earlier holder for the same position; this adapter does not remove entries
        // when a holder is recycled.
        mHash.put(position, holder);
        if (position < images.size()) {
            int width = CommonUtils.getScreenWidth();
            // Height is 9/16 of the width, e.g. 1080 px gives 607.5, truncated to 607.
            int height = (int) (((float) width) * 9f / 16f);
            // The cover URL gets the suffix that CommonUtils.getOssResize returns for these
            // dimensions.
            Uri uri = Uri.parse(images.get(position).getPost().getCover() + CommonUtils.getOssResize(width, height));
            ImageLoader.showThumb(uri, holder.item_gallery, width, height);
            // Zoom and move-to-exit are switched on only in the image branch; the recommendation
            // branch leaves the touch layer's settings unchanged.
            holder.smartTouchLayout.setZoomEnable(true);
            holder.smartTouchLayout.setMoveExitEnable(true);
            // Both views get their visibility in each branch because a recycled holder may come
            // from the other kind of page.
            holder.item_gallery.setVisibility(View.VISIBLE);
            holder.ry_recommond_gallery.setVisibility(View.GONE);
        } else if (position == images.size()) {
            holder.item_gallery.setVisibility(View.GONE);
            holder.ry_recommond_gallery.setVisibility(View.VISIBLE);
            // Two-column vertical grid of the list given to setRecommondAdapter.
            holder.ry_recommond_gallery.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 2, GridLayoutManager.VERTICAL, false));
            // A new GalleryRecommondAdapter is built on every bind of this page, and it shares the
            // gallerias list.
            holder.ry_recommond_gallery.setAdapter(new GalleryRecommondAdapter(gallerias));
        }

    }

    @Override
    public int getItemCount() {
        // The extra item is the recommendation page, so an empty image list still yields one page.
        return images.size() + 1;
    }

    public GalleryViewHolder gv;//最近创建的ViewHolder
    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_viewpager_smart_touch)
        public SmartTouchLayout smartTouchLayout;//触控层
        @BindView(R.id.item_gallery)
        SimpleDraweeView item_gallery;//封面
        @BindView(R.id.recommend_recycleview_gallery)
        RecyclerView ry_recommond_gallery;//推荐列表

        public GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
