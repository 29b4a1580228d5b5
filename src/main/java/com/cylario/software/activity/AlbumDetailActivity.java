/*
 * Album detail screen. onCreate reads the album id, requests the content-detail endpoint and
 * passes the result to show. show fills the title, cover, merchant name and logo, and builds a
 * one-page tab pager with the album description. The request and its success check go through
 * DetailHelper, and show runs even when the check fails, with an empty object.
 */
package com.cylario.software.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.fragment.ImgTextFragment;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import butterknife.ButterKnife;

/** 专辑详情：extra "albumId"；封面、作者、标题，标签页为专辑简介 */
public class AlbumDetailActivity extends AppCompatActivity {
    QMUITopBarLayout activityTitle;
    SimpleDraweeView logo;
    SimpleDraweeView head;
    TextView subscribe;
    ViewPager viewPager;
    TextView name;
    TextView albumTitle;
    TabLayout tabPageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra gives 0, which is still appended to the URL and requested.
        int albumId = getIntent().getIntExtra("albumId", 0);
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.contentDetail + albumId, null, DetailHelper.callback(this, body -> {
            JSONObject data = DetailHelper.checkOrToast(body) ? body.getJSONObject("data") : null;
            // On failure an empty JSONObject is shown. The titles become null text, no images load
            // and the intro tab gets a null description, but the pager and tabs are still built.
            show(data == null ? new JSONObject() : data);
        }));
    }

    private void show(JSONObject data) {
        activityTitle.setTitle(data.getString("title"));
        albumTitle.setText(data.getString("title"));
        if (!TextUtils.isEmpty(data.getString("cover"))) {
            ImageLoader.showThumb(Uri.parse(data.getString("cover")), logo, 0, 0);
        }
        // author_info and merchant are both optional. When either is missing, the name and logo
        // keep their layout defaults.
        JSONObject author = data.getJSONObject("author_info");
        JSONObject merchant = author == null ? null : author.getJSONObject("merchant");
        if (merchant != null) {
            name.setText(merchant.getString("name"));
            if (!TextUtils.isEmpty(merchant.getString("logo"))) {
                ImageLoader.showThumb(Uri.parse(merchant.getString("logo")), head, 0, 0);
            }
        }
        String des = data.getString("des");
        // The adapter has exactly one page, titled 简介, whose fragment gets the description
        // captured when show ran.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImgTextFragment.newInstance(des);
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "简介";
            }
        });
        // Called after setAdapter so the tabs pick up the single page title.
        tabPageIndicator.setupWithViewPager(viewPager);
    }
}
