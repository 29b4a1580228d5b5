/*
 * Lays out an album column in a three-span grid. Positions that isTile picks become square cover
 * tiles inflated here; every other position is created and bound by an inner ColumnContentAdapter
 * that reads the same list, so positions line up one to one. The mode from setMode changes which
 * positions are tiles, so it must be set before layout and must agree with the caller's span
 * lookup. Tapping a tile opens AlbumDetailActivity with the album id.
 */
package com.cylario.software.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.activity.AlbumDetailActivity;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 专辑栏目模块（3 列网格）：占三分之一的格子是方形封面小卡，整行的格子是 ColumnContentAdapter 的专辑行。
 * 哪些格子占三分之一与调用方的 SpanSizeLookup 相同：mode 1 整行凑满 3 个的为小卡、余下整行；
 * mode 2 每 8 个一组，前 3 个小卡、后 5 个整行。
 */
public class ColumnAlbumContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type that marks a tile; any other type is passed on to the delegate unchanged.
     */
    private static final int TYPE_TILE = 1000;

    private final Context mContext;
    private final List<ColumnContent> mColumnContents;
    private final ColumnContentAdapter rows;
    private int mode = 1;

    public ColumnAlbumContentAdapter(Context context, List<ColumnContent> columnContents) {
        mContext = context;
        mColumnContents = columnContents;
        // The delegate gets no RecyclerView and the same list object, so a position means the same
        // item in both adapters.
        rows = new ColumnContentAdapter(context, null, columnContents);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** 该位置是否是三分之一宽的小卡 */
    private boolean isTile(int position) {
        // Whether a position is a tile depends on the total count, so any change in size can turn
        // tiles into rows and the other way round.
        int count = getItemCount();
        // index is one-based so that index % 8 runs 1..8 within each group of eight.
        int index = position + 1;
        if (mode == 1) {
            // Example: count 7 gives 7 / 3 * 3 = 6, so positions 0–5 are tiles and position 6 is a
            // full row.
            return index <= count / 3 * 3;
        }
        // Any mode other than 1 takes this path. Within the complete groups of eight, the first
        // three of each group are tiles.
        int group = count / 8;
        if (group > 0 && index <= group * 8) {
            return index % 8 > 0 && index % 8 <= 3;
        }
        // A tail of one or two leftover items is all rows; for example, count 10 makes positions 8
        // and 9 rows.
        if (count % 8 == 1 || count % 8 == 2) {
            return false;
        }
        // A tail of exactly three fills one tile row; count 3, with no full group, makes all three
        // items tiles.
        if (count % 8 == 3) {
            return true;
        }
        // A tail of four to seven works like a group: with count 13, indexes 9–11 are tiles and
        // 12–13 are rows.
        return index % 8 > 0 && index % 8 <= 3;
    }

    @Override
    public int getItemViewType(int position) {
        return isTile(position) ? TYPE_TILE : rows.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TILE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.scrollview_album_item_layout, parent, false)) {
            };
        }
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_TILE) {
            rows.onBindViewHolder(holder, position);
            return;
        }
        final ColumnContent album = mColumnContents.get(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        SimpleDraweeView logo = holder.itemView.findViewById(R.id.logo);
        title.setText(album.getTitle());
        // The tile width is the screen width less 15dp, split into three. It sets the cover height
        // so the cover is square, and it is also the decode size.
        int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(15)) / 3;
        ViewGroup.LayoutParams lp = logo.getLayoutParams();
        lp.height = width;
        logo.setLayoutParams(lp);
        if (!TextUtils.isEmpty(album.getCover())) {
            ImageLoader.showThumb(Uri.parse(album.getCover()), logo, width, width, true);
        }
        holder.itemView.setOnClickListener(v -> {
            // Casting to Activity requires the adapter to be built with an Activity context; a
            // double tap is ignored.
            if (ClickUtil.isDoubleClick((Activity) mContext, v)) {
                return;
            }
            Intent it = new Intent(mContext, AlbumDetailActivity.class);
            it.putExtra("albumId", album.getId());
            mContext.startActivity(it);
        });
    }

    @Override
    public int getItemCount() {
        return mColumnContents == null ? 0 : mColumnContents.size();
    }
}
