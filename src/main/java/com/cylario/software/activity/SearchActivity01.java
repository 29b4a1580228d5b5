package com.cylario.software.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.google.android.material.tabs.TabLayout;

/** 说明 ：搜索页；项目里没有搜索接口和搜索历史，结果区不显示 */
public class SearchActivity01 extends AppCompatActivity {
    TextView searchCancel;
    EditText keyword;
    TextView clean;
    TabLayout tabPageIndicator;
    ViewPager viewPager;
    LinearLayout searchResult;
    FontIconView expand;
    TextView deleteAll;
    TextView finish;
    TextView historyText;
    GridView gridView;
    LinearLayout cleanLayout;
    FontIconView scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search01);
        ButterKnife.bind(this);
        searchResult.setVisibility(View.GONE);
    }

    /** 取消关闭页面；扫码：项目里没有扫码功能 */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.searchCancel) {
            finish();
        }
    }
}
