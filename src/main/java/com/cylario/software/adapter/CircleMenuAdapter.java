/*
 * Builds a fixed list of menu labels once in the constructor and shows each as a row. A tap hands
 * only the row position to the listener, so the caller must map positions with the same rule used
 * to build the list.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.CircleListContent;
import com.cylario.software.interf.CircleMenuListItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** A post's action menu: pin, elite, ban and delete for the circle's owner or admins, report for everyone. */
public class CircleMenuAdapter extends RecyclerView.Adapter<CircleMenuAdapter.ViewHolder> {
    private final Context mContext;
    private final List<String> items = new ArrayList<>();
    private CircleMenuListItemClickListener listener;

    public CircleMenuAdapter(Context context, int is_admin_or_super, CircleListContent content) {
        this.mContext = context;
        // Any non-zero value adds the four moderation entries in this order before report. Admins
        // get positions 0 to 3 for pin, elite, ban and delete, and 4 for report; others get report
        // alone at 0. content is read only in this branch.
        if (is_admin_or_super != 0) {
            // Labels follow the post's current state: is_post_top 1 offers unpin, and elite 1
            // offers removing elite.
            items.add(content.getIs_post_top() == 1 ? "取消置顶" : "置顶");
            items.add(content.getElite() == 1 ? "取消加精" : "加精");
            items.add("禁言");
            items.add("删除");
        }
        items.add("举报");
    }

    public void setCircleMenuListItemClickListener(CircleMenuListItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.circle_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.itemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
