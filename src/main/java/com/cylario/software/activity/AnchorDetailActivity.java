/*
 * Anchor detail screen that always opens in its empty state. onCreate sets the title and back
 * button, hides the main layout and shows the no-data view. The click handler reacts only to the
 * organization row, which opens the organization detail screen.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：主播详情；没有启动方传入主播，显示空状态 */
public class AnchorDetailActivity extends AppCompatActivity {
    QMUITopBarLayout activityTitle;
    SimpleDraweeView logo;
    TextView attention;
    ImageView more;
    TabLayout tabPageIndicator;
    ViewPager viewPager;
    TextView count;
    TextView follows;
    TextView likes;
    TextView desc;
    TextView organization;
    LinearLayout organizationLayout;
    LinearLayout anchorsLayout;
    SimpleDraweeView anchorLogo;
    LinearLayout anchors;
    TextView authentication;
    LinearLayout noData;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_detail);
        ButterKnife.bind(this);
        activityTitle.setTitle("主播详情");
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        // No anchor data is fetched, so the content layout stays hidden for the life of the
        // screen.
        layout.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    /** 所属机构打开机构详情；关注需要主播 id（没有启动方提供）；更多：项目里没有说明 */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.organizationLayout) {
            // No extras are put on the intent, so the organization screen receives no organization
            // id.
            startActivity(new Intent(this, OrganizationDetailActivity.class));
        }
    }
}
