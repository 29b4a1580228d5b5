/*
 * Organization detail screen that binds its views and sets the title and back button. It then
 * hides the content layout and shows the empty-state view, because it reads no organization from
 * its launch intent. The click handler takes no action for any view.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cylario.software.R;
import com.cylario.software.customview.ReadMoreTextViewWithIcon;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** 说明 ：机构详情；没有启动方传入机构，显示空状态 */
public class OrganizationDetailActivity extends AppCompatActivity {
    QMUITopBarLayout activityTitle;
    SimpleDraweeView logo;
    TextView count;
    TextView follows;
    TextView likes;
    TextView attention;
    ImageView more;
    ReadMoreTextViewWithIcon desc;
    TabLayout tabPageIndicator;
    ViewPager viewPager;
    SimpleDraweeView anchorLogo;
    LinearLayout anchorsLayout;
    LinearLayout anchors;
    LinearLayout menus;
    TextView authentication;
    LinearLayout noData;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_detail);
        ButterKnife.bind(this);
        activityTitle.setTitle("机构详情");
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Every launch ends here: onCreate reads no extras, so only the noData view is ever
        // visible.
        layout.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    /** 关注需要机构 id（没有启动方提供）；更多：项目里没有说明 */
    public void onViewClicked(View view) {
    }
}
