/*
 * Backs a RecyclerView of plain text rows for the detail screens: each CharSequence, spans
 * included, is shown in its own TextView built in code. setRows replaces the whole content at
 * once, and getRow gives callers back the row at a position.
 */
package com.cylario.software.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/** 详情页正文与评论的文字行 */
class DetailTextAdapter extends RecyclerView.Adapter<DetailTextAdapter.Row> {
    private final List<CharSequence> rows = new ArrayList<>();

    /**
     * Copies the rows into the adapter's own list, so later changes to newRows do not alter what
     * is shown until setRows is called again.
     */
    void setRows(List<CharSequence> newRows) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    CharSequence getRow(int position) {
        return rows.get(position);
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = CommonUtils.dip2px(15);
        // Vertical padding is half the horizontal one by integer division; for example, if 15dp
        // comes to 45px, the top and bottom get 22px.
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setTextColor(parent.getResources().getColor(R.color.detail_text));
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Row holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        Row(TextView view) {
            super(view);
        }
    }
}
