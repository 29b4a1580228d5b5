/*
 * Shows one gallery as a full-screen ViewPager2 built in code. It reads the "galleriaId" extra,
 * loads that content's detail and gives its images to GalleryViewpagerAdapter. The recommended
 * galleries are then passed to the same adapter for its extra page.
 */
package com.cylario.software.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.adapter.GalleryViewpagerAdapter;
import com.cylario.software.entity.Galleria;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

/** 图集：extra "galleriaId"；每张图一页，最后一页是推荐图集 */
public class GalleriaActivity extends AppCompatActivity {
    ViewPager2 viewPager;
    GalleryViewpagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager2(this);
        viewPager.setId(R.id.galleriaPager);
        viewPager.setBackgroundColor(getResources().getColor(R.color.detail_player));
        setContentView(viewPager);
        // A missing extra gives id 0, and the request is still sent with it.
        int id = getIntent().getIntExtra("galleriaId", 0);
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.contentDetail + id, null, DetailHelper.callback(this, body -> {
            // On a failed load the pager stays without an adapter and only the toast from
            // checkOrToast is shown.
            if (!DetailHelper.checkOrToast(body)) {
                return;
            }
            JSONObject data = body.getJSONObject("data");
            adapter = new GalleryViewpagerAdapter(JSON.parseArray(data.getString("images"), Galleria.ImagesBean.class));
            viewPager.setAdapter(adapter);
            // The recommend list is handed over after the adapter has been set on the pager.
            adapter.setRecommondAdapter(JSON.parseArray(data.getString("recommends"), Galleria.class));
        }));
    }
}
