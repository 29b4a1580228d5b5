/*
 * Base for the home page "more" list screens. onCreate binds the shared layout's title, list,
 * empty view and back button. A subclass calls loadContents with its column, type, order and tags,
 * and receives the parsed items through showList only when there is at least one. Subclasses must
 * call super.onCreate before using the protected views, since they are assigned there.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页“更多”类列表页的共同部分：标题栏（返回、标题）、列表、无数据提示，以及按栏目、内容类型和标签
 * 取装修内容（indexDecorateContent，全部条数）。
 */
public abstract class HomeListActivity extends AppCompatActivity {
    protected TextView title;
    protected RecyclerView recyclerView;
    protected View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);
        noData = findViewById(R.id.noData);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /** 数据源 id 是逗号分隔的路径，最后一段是栏目 id */
    protected static String lastSegment(String dataSourceId) {
        // For "3,7,12" this returns "12"; an id with no comma is returned whole.
        String[] ids = dataSourceId.split(",");
        return ids[ids.length - 1];
    }

    protected void loadContents(String columnId, int type, int orderBy, List<Integer> tags) {
        Map<String, String> params = new HashMap<>();
        params.put("id", columnId);
        params.put("type", String.valueOf(type));
        // Integer.MAX_VALUE as the limit asks for every item in one request; there is no paging
        // here.
        params.put("limit", String.valueOf(Integer.MAX_VALUE));
        params.put("sorce_type", "0");
        params.put("order_by", String.valueOf(orderBy));
        // Each tag becomes its own indexed parameter, for example data_source_tag[0] and
        // data_source_tag[1]; a null tag list adds none.
        for (int i = 0; tags != null && i < tags.size(); i++) {
            params.put("data_source_tag[" + i + "]", String.valueOf(tags.get(i)));
        }
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.indexDecorateContent, params, new OkHttpCallback(this) {
            @Override
            public void onResponse(Call call, String response) {
                JSONObject jo = JSONObject.parseObject(response);
                List<ColumnContent> list = null;
                // A list is only built when the code is 100000 and the data array is present; any
                // other reply leaves list null and the empty view is shown.
                if (jo != null && jo.getIntValue("code") == 100000 && jo.getJSONArray("data") != null) {
                    list = JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), ColumnContent.class);
                }
                boolean empty = list == null || list.isEmpty();
                noData.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    showList(list);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure shows the same empty view as an empty list.
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    protected abstract void showList(List<ColumnContent> list);
}
