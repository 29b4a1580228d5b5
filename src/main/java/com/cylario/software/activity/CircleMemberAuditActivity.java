/*
 * Shows two tabs for one circle in a swipeable ViewPager2: a pending-audit list and a
 * joined-member list. The circle detail comes from the intent and is passed to whichever fragment
 * each page creates. TabLayoutMediator keeps the tab strip labelled and in step with the pager.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.fragment.CircleAuditMemberFragment;
import com.cylario.software.fragment.CircleMemberListFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberAuditActivity extends AppCompatActivity implements Handler.Callback {
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.circle_tab_layout)
    TabLayout circle_tab_layout;
    @BindView(R.id.circle_viewpager)
    ViewPager2 circle_viewpager;
    private String[] tabs = new String[]{"待审核", "已加入"};
    private static final String TAG = CircleMemberAuditActivity.class.getSimpleName();
    private Handler mHandler;
    private CircleLitterDetail mCircleLitterDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_member_audit);
        mHandler = new Handler(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        back.setOnClickListener(v -> finish());
        activity_title.setText("成员管理");
        // Requires a bundle under "Bundle" holding a serialized CircleLitterDetail under
        // "CircleLitterDetail"; both pages receive this same detail.
        mCircleLitterDetail = (CircleLitterDetail) getIntent().getBundleExtra("Bundle").getSerializable("CircleLitterDetail");
        circle_viewpager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        circle_viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        List<Fragment> fragments = new ArrayList<>();
        // The adapter is set before the mediator below is attached, because attach needs the pager
        // to have an adapter already.
        circle_viewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (tabs[position].equals("待审核")) {
                    return CircleAuditMemberFragment.newInstance(mCircleLitterDetail, "");
                } else {
                    return CircleMemberListFragment.newInstance(mCircleLitterDetail, "");
                }
            }

            @Override
            public int getItemCount() {
                // The page count follows the tabs array, so pages and tabs always match in number.
                return tabs.length;
            }
        });
        new TabLayoutMediator(circle_tab_layout, circle_viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Uses the same array as createFragment, so each tab's label names the fragment
                // its page shows.
                tab.setText(tabs[position]);
            }
        }).attach();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
