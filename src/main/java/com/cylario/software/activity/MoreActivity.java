/*
 * Lists every item of one content type from a decoration module's column (module types 15–18). The
 * module comes from the intent, the title is set from it, and loading is delegated to
 * HomeListActivity.loadContents. The result arrives in showList as a single-column list with
 * dividers.
 */
package com.cylario.software.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cylario.software.adapter.ColumnContentAdapter;
import com.cylario.software.customview.DividerItemDecoration;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.entity.DecorModule;

import java.util.List;

/**
 * 栏目模块（type 15-18）的“更多”：该模块栏目下同一内容类型的全部内容。
 * Extras: "decorModule" (DecorModule), "column" (Column, 所在首页栏目)。
 */
public class MoreActivity extends HomeListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DecorModule module = (DecorModule) getIntent().getSerializableExtra("decorModule");
        title.setText(module.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The column id is the last segment of the module's data source id, and no tag filter is
        // passed.
        loadContents(lastSegment(module.getData_source_id()), contentType(module.getType()), module.getOrder_by(), null);
    }

    /** 模块类型对应的内容类型：15 视频、16 专辑、17 文章、18 图集 */
    static int contentType(int moduleType) {
        // For example, module 17 gives content type 3. Any type that is not 15, 16 or 17,
        // including 18, gives 7.
        switch (moduleType) {
            case 15:
                return 4;
            case 16:
                return 2;
            case 17:
                return 3;
            default:
                return 7;
        }
    }

    @Override
    protected void showList(List<ColumnContent> list) {
        // Each delivered list replaces the adapter instead of appending to it.
        recyclerView.setAdapter(new ColumnContentAdapter(this, recyclerView, list));
    }
}
