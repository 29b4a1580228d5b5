/*
 * Special-topic screen that fetches the detail endpoint for the "specialId" extra one page at a
 * time. It shows the title, summary, a 16:9 cover and an accumulated event list. While later pages
 * exist, a synthetic event whose original type is MORE is appended. The adapter's more-item
 * listener advances page and reloads, and show removes the old marker before appending the next
 * page. The events list is handed to SpecialDetailAdapter before loading, and each change is
 * followed by notifyDataSetChanged.
 */
package com.cylario.software.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.adapter.SpecialDetailAdapter;
import com.cylario.software.customview.DividerItemDecoration;
import com.cylario.software.entity.SpecialDetail;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 专题（module 1）：标题、封面、简介和分页的事件列表（每页 10 条，有下一页时末尾是“加载更多”行）。
 * Extra: "specialId" (int)。
 */
public class SpecialDetailActivity extends AppCompatActivity {
    /**
     * Original type value of the synthetic load-more row built in show.
     */
    private static final int MORE = 100;

    private TextView title;
    private TextView des;
    private SimpleDraweeView cover;
    private RecyclerView recyclerView;
    private View noData;
    private int specialId;
    private int page = 1;
    private final List<SpecialDetail.SpecialBean.EventsBean.DataBean> events = new ArrayList<>();
    private SpecialDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        title = findViewById(R.id.title);
        des = findViewById(R.id.special_abstract);
        cover = findViewById(R.id.special_logo);
        recyclerView = findViewById(R.id.recyclerView);
        noData = findViewById(R.id.noData);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // A missing extra gives id 0, which is still requested.
        specialId = getIntent().getIntExtra("specialId", 0);
        adapter = new SpecialDetailAdapter(this, recyclerView);
        // The adapter receives the events list here, before any data arrives.
        adapter.getContent(events);
        adapter.setMoreItemClickerLinstener(() -> {
            // The counter moves before the request, and show compares last_page against this new
            // value.
            if (!CommonUtils.isFastDoubleClick(500)) {
                page++;
                load();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.special_detail + "/" + specialId, params, new OkHttpCallback(this) {
            @Override
            public void onResponse(Call call, String response) {
                JSONObject jo = JSONObject.parseObject(response);
                // A failed, non-success or empty reply only updates the empty state; events
                // already shown stay.
                if (jo == null || jo.getIntValue("code") != 100000 || jo.getJSONObject("data") == null) {
                    noData.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                show(jo.getJSONObject("data").toJavaObject(SpecialDetail.class));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                noData.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void show(SpecialDetail detail) {
        title.setText(detail.getTitle());
        des.setText(detail.getDes());
        des.setVisibility(TextUtils.isEmpty(detail.getDes()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(detail.getCover())) {
            // The cover is sized to screen width at 16:9: a 1080-pixel-wide screen asks for 1080 x
            // 607.
            int width = CommonUtils.getScreenWidth();
            ImageLoader.showThumb(Uri.parse(detail.getCover()), cover, width, width * 9 / 16);
        }
        // This local page shadows the field; this.page below is the request counter.
        SpecialDetail.SpecialBean.EventsBean page = detail.getSpecial() == null ? null : detail.getSpecial().getEvents();
        // The marker from the previous page is always last when present, and is removed so it does
        // not end up mid-list.
        if (!events.isEmpty() && events.get(events.size() - 1).getOriginal().getType() == MORE) {
            events.remove(events.size() - 1);
        }
        if (page != null && page.getData() != null) {
            events.addAll(page.getData());
            // The marker is added while last_page exceeds the page just loaded: with last_page 3
            // it follows pages 1 and 2, but not page 3.
            if (page.getLast_page() > this.page) {
                SpecialDetail.SpecialBean.EventsBean.DataBean more = new SpecialDetail.SpecialBean.EventsBean.DataBean();
                SpecialDetail.SpecialBean.EventsBean.DataBean.OriginalBean original = new SpecialDetail.SpecialBean.EventsBean.DataBean.OriginalBean();
                original.setType(MORE);
                more.setOriginal(original);
                events.add(more);
            }
        }
        adapter.notifyDataSetChanged();
        noData.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        // The list and the empty view are mutually exclusive, both decided by the final events
        // size.
        recyclerView.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
