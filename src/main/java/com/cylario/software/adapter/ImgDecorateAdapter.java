/*
 * Lays out a module's image items in one of several arrangements chosen by page_animated. For one
 * of those arrangements, display_mode picks the number of columns. Each bind computes a width and
 * height from the screen width, the pic_radio ratio and fixed dp gaps, applies them to the item
 * container, and loads the cover into the logo at that size. A tap goes to the listener set
 * through setOnItemClickListener with the item's position; taps are ignored while no listener is
 * set.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.entity.DecorModule;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;

import java.util.List;

public class ImgDecorateAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<DecorModule.ContentsBean> contents;
    private final LayoutInflater inflater;
    /**
     * Compared with equals against ratio strings such as "1:1" and "15:7", so it must be non-null
     * whenever page_animated is 2, 3 or 4.
     */
    private final String pic_radio;
    /**
     * Values 1 to 4 pick the layout in onBindViewHolder; any other value leaves the size at 0 and
     * the layout params untouched.
     */
    private final int page_animated;
    /**
     * Read only when page_animated is 3, where 1, 2 and 3 give two, three and four columns.
     */
    private final int display_mode;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ImgDecorateAdapter(Context context, List<DecorModule.ContentsBean> contents, String pic_radio, int page_animated, int display_mode) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.contents = contents;
        this.pic_radio = pic_radio;
        this.page_animated = page_animated;
        this.display_mode = display_mode;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.index_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // These stay 0 when no case sets them, and showThumb then receives a 0 by 0 size.
        int width = 0;
        int height = 0;

        switch (page_animated) {
            // Mode 1 keeps the layout's own params and passes 0 by 0 to the image loader.
            case 1:
                break;
            case 2:

                if (pic_radio.equals("1:1")) {
                    // Each item gets a quarter of the screen width, e.g. 1080 px gives 270 px;
                    // that is square at 1:1, or 151 px high at 16:9 after truncating 151.875.
                    width = CommonUtils.getScreenWidth() / 4;
                    height = width;
                } else {
                    width = CommonUtils.getScreenWidth() / 4;
                    height = (int) ((width * 9f) / 16f);
                }

                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
                // The first item gets 10 dp on the left and the last item 10 dp on the right, with
                // 5 dp between neighbours. With a single item, position 0 is checked first, so it
                // gets 10 dp left and 5 dp right.
                if (position == 0) {
                    params.leftMargin = CommonUtils.dip2px(10);
                    params.rightMargin = CommonUtils.dip2px(5);
                } else if (position == getItemCount() - 1) {
                    params.leftMargin = CommonUtils.dip2px(5);
                    params.rightMargin = CommonUtils.dip2px(10);
                } else {
                    params.leftMargin = CommonUtils.dip2px(5);
                    params.rightMargin = CommonUtils.dip2px(5);
                }
                holder.img_item.setLayoutParams(params);

                break;

            case 3:
                switch (display_mode) {
                    case 1:
                        if (pic_radio.equals("1:1")) {
                            // 30 dp is taken off the width before halving, e.g. if dip2px(30) is
                            // 90 on a 1080 px screen, each column is 990 / 2 = 495 px.
                            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 2;
                            height = width;
                        } else {
                            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 2;
                            height = (int) ((width * 9f) / 16f);
                        }
                        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(width, height);
                        holder.img_item.setLayoutParams(params2);
                        break;
                    case 2:
                        if (pic_radio.equals("1:1")) {
                            // Three columns after removing 40 dp, e.g. 1080 minus 120 is 960,
                            // which gives 320 px each.
                            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(40)) / 3;
                            height = width;
                        } else {
                            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(40)) / 3;
                            height = (int) ((width * 9f) / 16f);
                        }
                        ConstraintLayout.LayoutParams params3 = new ConstraintLayout.LayoutParams(width, height);
                        holder.img_item.setLayoutParams(params3);
                        break;
                    case 3:
                        if (pic_radio.equals("1:1")) {
                            // Four columns after removing 32 dp, e.g. 1080 minus 96 is 984, which
                            // gives 246 px each.
                            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(32)) / 4;
                            height = width;
                        } else {
                            width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(32)) / 4;
                            height = (int) ((width * 9f) / 16f);
                        }
                        ConstraintLayout.LayoutParams params4 = new ConstraintLayout.LayoutParams(width, height);
                        holder.img_item.setLayoutParams(params4);
                        break;
                }
                break;
            case 4:
                if (pic_radio.equals("15:7")) {
                    // Full width minus 20 dp, matching the 10 dp side margins set below. A 15:7
                    // ratio gives height = width × 7/15 and any other ratio a third of the width,
                    // e.g. 1020 px gives 476 or 340.
                    width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                    height = (int) ((width * 7f) / 15f);
                } else {
                    width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                    height = (int) ((width * 1f) / 3f);
                }
                ConstraintLayout.LayoutParams params5 = new ConstraintLayout.LayoutParams(width, height);
                params5.leftMargin = CommonUtils.dip2px(10);
                params5.rightMargin = CommonUtils.dip2px(10);
                // There are 4 dp gaps between items and no gap above the first or below the last.
                // A single item gets 0 top and 4 dp bottom, since position 0 is checked first.
                if (position == 0) {
                    params5.topMargin = CommonUtils.dip2px(0);
                    params5.bottomMargin = CommonUtils.dip2px(4);
                } else if (position == getItemCount() - 1) {
                    params5.topMargin = CommonUtils.dip2px(4);
                    params5.bottomMargin = CommonUtils.dip2px(0);
                } else {
                    params5.topMargin = CommonUtils.dip2px(4);
                    params5.bottomMargin = CommonUtils.dip2px(4);
                }
                holder.img_item.setLayoutParams(params5);
                break;
        }
        // The cover loads after the size is chosen, so the thumbnail request uses the same width
        // and height as the container.
        Uri uri = Uri.parse(contents.get(position).getCover());
        ImageLoader.showThumb(uri, holder.logo, width, height);
        // The listener sits on the container, not the item root, and keeps the position from bind
        // time.
        holder.img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return contents.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.img_item)
        ConstraintLayout img_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Callback for a tap on an item's container, giving the position that item had when it was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
