/*
 * Hosts the five top-level pages behind the bottom tabs and shows one at a time. A tab's index in
 * TAB_IDS picks its fragment in createFragment, its slot in fragments and its tag "tab" + index.
 * Each page is created on first selection and afterwards only hidden and shown, so it keeps its
 * state. On recreation, pages are found again by tag and the saved tab index is reselected.
 * sCurrentCity is static, so every screen reads and changes the same city.
 */
package com.cylario.software.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.entity.City;
import com.cylario.software.fragment.DiscoverFragment;
import com.cylario.software.fragment.PersonalCenterFragment01;
import com.cylario.software.fragment.RecommendFragment;
import com.cylario.software.fragment.ServiceFragment;
import com.cylario.software.fragment.TvAndRadioFragment;

/** 首页：底部五个标签，每次显示一个顶级页面 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /** 当前城市（默认杭州），首页机构列表按它筛选 */
    public static City sCurrentCity = new City("330100", "杭州");

    /**
     * Order matters: index 0 is the default tab and index 1 is the one whose landscape mode hides
     * the tab bar.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_tv_radio, R.id.tab_discover,
            R.id.tab_service, R.id.tab_mine};

    /**
     * Serves both as the saved-state key for the selected tab and as the fragment tag prefix, e.g.
     * "tab2" for the discover page.
     */
    private static final String TAB = "tab";

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no page is shown yet, so the first selectTab call does not return early and has
     * nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the layout
        // inflates with it.
        setTheme(MyApplication.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // 重建（如切换夜间模式）时沿用恢复的页面和选中的标签
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Null on a fresh start; after recreation it holds the restored fragment, so selectTab
            // shows it instead of adding a duplicate.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB + i);
        }
        // A restored bundle without the key also yields 0.
        selectTab(savedInstanceState != null ? savedInstanceState.getInt(TAB) : 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB, currentTab);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 广电页横屏全屏播放时藏起底部标签
        boolean fullScreen = currentTab == 1 && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Any other tab, or a return to portrait, makes the bar visible again.
        findViewById(R.id.main_tabs).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that are not in TAB_IDS match nothing and are ignored.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case 0:
                return new RecommendFragment();
            case 1:
                return TvAndRadioFragment.newInstance("0", 8);
            case 2:
                return new DiscoverFragment();
            case 3:
                return new ServiceFragment();
            case 4:
                return new PersonalCenterFragment01();
            default:
                // Unreachable for valid indices; selectTab checks for null before adding or
                // notifying.
                return null;
        }
    }

    private void selectTab(int tab) {
        // Tapping the tab that is already selected does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Read before currentTab changes, because the hint further down must go to the page being
        // left.
        Fragment hidden = currentTab >= 0 ? fragments[currentTab] : null;
        if (hidden != null) {
            transaction.hide(hidden);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            if (fragments[tab] != null) {
                transaction.add(R.id.main_container, fragments[tab], TAB + tab);
            }
        } else {
            transaction.show(fragments[tab]);
        }
        // Runs synchronously, so a newly added fragment is attached before it receives the
        // visibility hint.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Only the chosen tab view is marked selected; the other four are cleared.
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        currentTab = tab;
        // 广电页在可见时才加载设置，必须在它创建之后再通知
        if (hidden != null) {
            hidden.setUserVisibleHint(false);
        }
        if (fragments[tab] != null) {
            fragments[tab].setUserVisibleHint(true);
        }
    }
}
