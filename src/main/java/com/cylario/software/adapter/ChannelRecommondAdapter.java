/*
 * Shows rows of radio channels, each row holding a nested grid driven by a ChannelsAdapter over
 * the same radio list. Every position binds as the head type: it inflates the grid layout, picks a
 * column count from the radio count, attaches a fresh ChannelsAdapter and wires a "more" button
 * that expands that row's grid. Taps on a channel pass from ChannelsAdapter's item listener to the
 * RecommonItemListener held here, which must be assigned before any tap reaches an unselected
 * channel.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.entity.RadioSet;
import com.cylario.software.utils.AverageGapItemDecoration;

import java.util.List;

public class ChannelRecommondAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = "ChannelRecommondAdapter";
    public static final int TYPE_HEAD = 0;
    private final Context context;
    private final List<Integer> typeList;
    private List<RadioSet.Radio> radioList;
    public ViewGroup parent;
    private ChannelsAdapter adapter;


    /**
     * Receives the channel position forwarded from a nested ChannelsAdapter; it is null unless
     * set.
     */
    public RecommonItemListener recommonItemListener;

    public void setRecommonItemListener(RecommonItemListener recommonItemListener) {
        this.recommonItemListener = recommonItemListener;
    }

    public ChannelRecommondAdapter(Context context, List<Integer> typeList, List<RadioSet.Radio> radioList) {
        this.context = context;
        this.typeList = typeList;
        this.radioList = radioList;
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return TYPE_HEAD, so every row, including position 0, is created and bound
        // as a head row.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_HEAD;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType==TYPE_HEAD){
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_channel_item_gridlayout, viewGroup, false);
            return new TvChannelHeadViewHolder(inflate);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position instead of read from the holder; with a single
        // type the cast below always matches what onCreateViewHolder built.
        int type = getItemViewType(position);
        if (type==TYPE_HEAD){
            setTvChannelHeadViewHolder((TvChannelHeadViewHolder)viewHolder,position);
        }
        }

    private void setTvChannelHeadViewHolder(TvChannelHeadViewHolder viewHolder, int position) {
        GridLayoutManager gridLayoutManager;
        // Columns follow the radio count: 1 radio gives 1 column, 2 give 2, and 0 or 3 and more
        // give 3 columns with a gap decoration, added once per row.
        switch (radioList.size()) {
            case 1:
                gridLayoutManager = new GridLayoutManager(context.getApplicationContext(), 1);
                break;
            case 2:
                gridLayoutManager = new GridLayoutManager(context.getApplicationContext(), 2);
                break;
            default:
                gridLayoutManager = new GridLayoutManager(context.getApplicationContext(), 3);
                if (viewHolder.tv_channel_item.getItemDecorationCount() == 0) {
                    viewHolder.tv_channel_item.addItemDecoration(new AverageGapItemDecoration(5, 5, 5));
                }
                // Above six radios the nested adapter shows only six until expanded, so the "more"
                // button is revealed; with 9 radios, 6 appear first.
                if (radioList.size() > 6) {
                    viewHolder.tv_channel_more.setVisibility(View.VISIBLE);
                    GridLayoutManager listLayoutManager = new GridLayoutManager(context.getApplicationContext(), 2);
                    listLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    viewHolder.tv_channel_item.setLayoutManager(listLayoutManager);
                }
                break;
        }
        viewHolder.tv_channel_item.setLayoutManager(gridLayoutManager);
        // The field keeps the adapter from the most recent bind; the "more" click below expands
        // the adapter of its own row.
        adapter = new ChannelsAdapter(radioList, context);
        // The nested adapter's clicks reach recommonItemListener unchanged, so the position is the
        // index in radioList, not this adapter's row.
        adapter.setItemClickListener(new ChannelsAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                recommonItemListener.setOnclickListener(position);
            }
        });
        viewHolder.tv_channel_item.setAdapter(adapter);
        viewHolder.tv_channel_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewHolder.tv_channel_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelsAdapter) viewHolder.tv_channel_item.getAdapter()).setExpand(true);
                viewHolder.tv_channel_more.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One more row than typeList holds; for example a typeList of 2 gives 3 rows, each showing
        // the whole radioList.
        return typeList.size() + 1;
    }

    @Override
    public void onClick(View v) {

    }


    public class TvChannelHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel_item)
        RecyclerView tv_channel_item;
        @BindView(R.id.tv_channel_more)
        LinearLayout tv_channel_more;

        public TvChannelHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback for a channel tap, receiving the channel's index in radioList.
     */
    public interface RecommonItemListener {
        void setOnclickListener(int position);
    }

}
