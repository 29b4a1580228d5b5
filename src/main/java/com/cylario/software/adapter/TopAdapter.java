/*
 * Lists pinned entries as single title rows inflated from top_item. setData swaps in a list and
 * refreshes every row. A tap, unless ClickUtil reports a double click, calls CommonUtils.jumpTo
 * with the entry's source_url, title and cover.
 */
package com.cylario.software.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.DecorModule;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/** 置顶模块（type 28）：每项一行“置顶”标记加标题，点击按 source_url 跳转 */
public class TopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<DecorModule.ContentsBean> contents = new ArrayList<>();

    public TopAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DecorModule.ContentsBean> data) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        contents = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous holder; binding looks up the title view on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.top_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DecorModule.ContentsBean content = contents.get(position);
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(content.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // Needs an Activity context, because the double-click check takes an Activity.
            if (ClickUtil.isDoubleClick((Activity) mContext, v)) {
                return;
            }
            CommonUtils.jumpTo(mContext, content.getSource_url(), content.getTitle(), content.getCover());
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
