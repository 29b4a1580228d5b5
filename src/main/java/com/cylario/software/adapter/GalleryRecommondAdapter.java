/*
 * Shows a list of galleries as grid cells and opens the gallery screen when one is tapped. Each
 * cell shows the entry's first cover image, the number of covers and the title. onCreateViewHolder
 * inflates a cell whose holder binds its views through ButterKnife, and onBindViewHolder fills
 * those views from the list entry at that position. The adapter reads the caller's list directly,
 * so a change to that list appears only after the adapter is notified.
 */
package com.cylario.software.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.GalleriaActivity;
import com.cylario.software.entity.Galleria;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryRecommondAdapter extends RecyclerView.Adapter<GalleryRecommondAdapter.GalleryRecommondViewHolder> {
    /**
     * The constructor replaces this initial empty list with its argument, so the instance holds
     * the caller's list itself, not a copy.
     */
    List<Galleria> gallerias = new ArrayList<>();

    public GalleryRecommondAdapter(List<Galleria> gallerias) {
        this.gallerias = gallerias;
    }

    @Override
    public GalleryRecommondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_recommend, parent, false);
        return new GalleryRecommondViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryRecommondViewHolder holder, final int position) {
        // Only the first cover is shown; an entry with no covers makes get(0) throw.
        Uri uri = Uri.parse(gallerias.get(position).getGallerie().getCovers().get(0));
        int width = CommonUtils.getScreenWidth();
        // Height is three quarters of the screen width, e.g. a 1080 px wide screen gives 810 px.
        int height = (int) ((((float) width) * 3f) / 4f);
        ImageLoader.showThumb(uri, holder.gallery_iv_recommond, width, height);
        // The count shown is the size of the covers list, not a separate field.
        holder.gallery_tv_recommond_count.setText(String.valueOf(gallerias.get(position).getGallerie().getCovers().size()));
        holder.gallery_tv_recommond_content.setText(gallerias.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入相册
                String post_id = String.valueOf(gallerias.get(position).getGallerie().getPost_id());
                // This starts from the application context, not an Activity, so the intent needs
                // FLAG_ACTIVITY_NEW_TASK, which is set below.
                Intent it = new Intent(MyApplication.getContext(), GalleriaActivity.class);
                // The post id is turned into a string and then parsed back to an int for the
                // "galleriaId" extra.
                it.putExtra("galleriaId", Integer.parseInt(post_id));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(it);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gallerias.size();
    }

    static class GalleryRecommondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_iv_recommond)
        SimpleDraweeView gallery_iv_recommond;
        @BindView(R.id.gallery_tv_recommond_content)
        TextView gallery_tv_recommond_content;
        @BindView(R.id.gallery_tv_recommond_count)
        TextView gallery_tv_recommond_count;

        public GalleryRecommondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
