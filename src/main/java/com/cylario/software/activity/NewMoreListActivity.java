/*
 * Lists all video collections of a module's column and tags (module type 27) as full-width cards.
 * The column id and tags are read once in onCreate. They drive both loading through
 * HomeListActivity and the adapter built in showList.
 */
package com.cylario.software.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cylario.software.adapter.ColumnContentAdapter;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.entity.DecorModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频合集模块（type 27）的“更多”：该模块栏目和标签下的全部视频合集，整宽卡片。
 * Extras: "decorModule" (DecorModule), "column" (Column)。
 */
public class NewMoreListActivity extends HomeListActivity {
    private int columnId;
    private ArrayList<Integer> tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DecorModule module = (DecorModule) getIntent().getSerializableExtra("decorModule");
        title.setText(module.getTitle());
        String id = lastSegment(module.getData_source_id());
        // parseInt requires the last segment of the data source id to be numeric; otherwise
        // onCreate throws NumberFormatException.
        columnId = Integer.parseInt(id);
        // A null tag list becomes empty, and a copy is kept, so the same list drives both the load
        // and the adapter.
        tags = module.getData_source_tag() == null ? new ArrayList<>() : new ArrayList<>(module.getData_source_tag());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Content type 15 is passed regardless of the module's own type.
        loadContents(id, 15, module.getOrder_by(), tags);
    }

    @Override
    protected void showList(List<ColumnContent> list) {
        // Each delivered list gets a new adapter built with the same column id and tags used for
        // loading.
        recyclerView.setAdapter(new ColumnContentAdapter(this, recyclerView, list, 4, columnId, tags));
    }
}
