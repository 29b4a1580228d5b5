/*
 * Shows radio channels as sized cells and tracks which one is selected. onBindViewHolder sizes
 * each cell from the radio count, loads the logo and title, and paints the selected or plain
 * background; the paint helpers also write the selected flag back into each RadioSet.Radio. A cell
 * tap records the new selected position and, when that radio is not yet selected, calls the
 * ItemClickListener and redraws all cells so the old selection is cleared. The visible count is
 * capped at six until setExpand(true).
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.entity.RadioSet;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;

import java.util.List;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.mViewHolder> {

    private static final String TAG = "ChannelsAdapter";
    private final Context context;
    private final List<RadioSet.Radio> radioList;

    /**
     * While false, getItemCount caps the list at six radios.
     */
    private boolean isExpand = false;
    /**
     * Makes position 0 show as selected on bind while true; a cell tap sets it false.
     */
    private boolean isFirst;
    private boolean isSelected;

    /**
     * Index of the selected cell; it starts at 0, so the first radio is shown as selected until a
     * tap picks another.
     */
    private int mSelectedItem;

    public ChannelsAdapter(List<RadioSet.Radio> radioList, Context context) {
        this.context = context;
        this.radioList = radioList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        // Redraws every cell, since the count returned by getItemCount changes with the flag.
        notifyDataSetChanged();
    }

    private ItemClickListener itemClickListener;

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate;
        // Three or more radios use the taller top cell layout, fewer use the plain cell layout;
        // the view type is not used.
        if (radioList.size() >= 3) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_channel_item_top, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tv_channel_item, viewGroup, false);
        }
        return new mViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull mViewHolder viewHolder, int position) {
        switch (radioList.size()) {
            case 0:
                break;
            case 1:
                ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(80));
                viewHolder.tv_channel_item_layout.setLayoutParams(layoutParams1);
                break;
            case 2:
                // Screen width less 15dp on each side and four 5dp gaps, halved; if dip2px gives
                // 45 for 15 and 15 for 5, a 1080 px screen yields (1080 - 90 - 60) / 2 = 465.
                int width2 = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(15) * 2 - CommonUtils.dip2px(5) * 4) / 2;
                ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(width2, CommonUtils.dip2px(80));
                viewHolder.tv_channel_item_layout.setLayoutParams(layoutParams2);
                break;
            default:
                // Same subtraction split three ways: with the figures above, (1080 - 90 - 60) / 3
                // = 310 px per cell, 108dp tall.
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(15) * 2 - CommonUtils.dip2px(5) * 4) / 3;
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, CommonUtils.dip2px(108));
                viewHolder.tv_channel_item_layout.setLayoutParams(layoutParams);
                break;
        }
        // An empty logo clears the icon a reused holder may still show.
        if (!TextUtils.isEmpty(radioList.get(position).getLogo()) && radioList.get(position).getLogo() != null) {
            ImageLoader.showThumb(Uri.parse(radioList.get(position).getLogo()), viewHolder.tv_channel_icon, CommonUtils.dip2px(31), CommonUtils.dip2px(31));
        } else {
            viewHolder.tv_channel_icon.setImageURI((Uri) null);
        }
        viewHolder.tv_channel_title.setText(radioList.get(position).getName());
        // Every bind repaints one of the two states, so a recycled cell never keeps the background
        // or play icon of its last radio.
        if (isFirst && position == 0) {
            setItemSelectedBackground(viewHolder, 0);
        } else if (position == mSelectedItem) {
            setItemSelectedBackground(viewHolder, position);
        } else {
            setItemUnselectedBackground(viewHolder, position);
        }
    }

    private void setItemUnselectedBackground(mViewHolder viewHolder, int position) {
        viewHolder.tv_channel_item_layout.setBackgroundResource(R.drawable.channel_item_background);
        viewHolder.tv_channel_play_icon.setVisibility(View.GONE);
        // Writing false here lets a later tap on this radio count as a new selection.
        radioList.get(position).setSelected(false);

    }

    private void setItemSelectedBackground(mViewHolder viewHolder, int position) {
        viewHolder.tv_channel_item_layout.setBackgroundResource(R.drawable.channel_item_background_selected);
        // Loads the animated playing drawable from this app's resources through Fresco, with the
        // animation started automatically.
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.tv_channel_playing);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        viewHolder.tv_channel_play_icon.setController(controller);
        viewHolder.tv_channel_play_icon.setVisibility(View.VISIBLE);
        // Marks the radio so a repeat tap on it is ignored in OnViewClick.
        radioList.get(position).setSelected(true);
    }

    @Override
    public int getItemCount() {
        // For example 9 radios show 6 until setExpand(true), then all 9; 6 or fewer always show in
        // full.
        return radioList.size() > 6 && !isExpand ? 6 : radioList.size();
    }

    class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel_item_layout)
        ConstraintLayout tv_channel_item_layout;
        @BindView(R.id.tv_channel_icon)
        SimpleDraweeView tv_channel_icon;
        @BindView(R.id.tv_channel_title)
        TextView tv_channel_title;
        @BindView(R.id.tv_channel_play_icon)
        SimpleDraweeView tv_channel_play_icon;

        public mViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_channel_item_layout})
        public void OnViewClick(View view) {
            switch (view.getId()) {
                case R.id.tv_channel_item_layout:
                    Log.d(TAG, "onClick: " + getAdapterPosition());
                    // A tap before the next layout pass has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }
                    mSelectedItem = getAdapterPosition();
                    isFirst = false;
                    // Only a change of selection notifies the listener and redraws; tapping the
                    // selected cell does nothing more. The listener must be set before such a tap.
                    if (!radioList.get(getAdapterPosition()).isSelected()) {
                        itemClickListener.itemClick(getAdapterPosition());
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
