/*
 * Lists every short video of one column in a two-column grid. It reads the Column and tag ids from
 * the extras, then calls loadContents and wraps the result in a ColumnContentAdapter.
 */
package com.cylario.software.activity;

import android.os.Bundle;

import com.cylario.software.adapter.ColumnContentAdapter;
import com.cylario.software.customview.CustomGridLayoutManager;
import com.cylario.software.entity.Column;
import com.cylario.software.entity.ColumnContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频栏目的全部小视频（两列卡片），点卡片进小视频播放页。
 * Extras: "column" (Column, type 3 / post_type 12), "tags" (IntegerArrayList)。
 */
public class LittleVideoActivity extends HomeListActivity {
    private Column column;
    private ArrayList<Integer> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The column extra must be present: its name and id are read straight away.
        column = (Column) getIntent().getSerializableExtra("column");
        tags = getIntent().getIntegerArrayListExtra("tags");
        title.setText(column.getName());
        recyclerView.setLayoutManager(new CustomGridLayoutManager(this, 2));
        // Content type 12 and order 1 are sent with the tags as they are, and a missing tags extra
        // sends no tags.
        loadContents(String.valueOf(column.getId()), 12, 1, tags);
    }

    @Override
    protected void showList(List<ColumnContent> list) {
        // The adapter also gets the column id and the same tags that were used in the request.
        recyclerView.setAdapter(new ColumnContentAdapter(this, recyclerView, list, 3, column.getId(), tags));
    }
}
