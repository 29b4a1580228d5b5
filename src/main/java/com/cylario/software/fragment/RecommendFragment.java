/*
 * Builds the home screen: a ViewPager with one ContentHotFragment per column loaded from /columns,
 * and a top bar whose colours applyHeadColors recomputes from three inputs. Child pages call
 * setBannerChange, changeThemeColor and showHeadFontColor, which act only for the column on
 * screen, and BannerHide/BannerShow events on EventBus record whether the banner is scrolled away.
 * Switching pages resets both flags, so the new column's banner must claim the bar again. The
 * EventBus registration runs from onCreate to onDestroy, longer than the view, so applyHeadColors
 * and the network callback first check that views are bound.
 */
package com.cylario.software.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.activity.SearchActivity01;
import com.cylario.software.customview.CustomPagerIndicator;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.Column;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页：顶栏（城市、天气、搜索、栏目标签）和栏目页（每个栏目一页 ContentHotFragment）。当前栏目的轮播图
 * 可以让顶栏跟随图片的颜色（changeThemeColor / showHeadFontColor），列表滚过轮播图后顶栏恢复常规颜色。
 */
public class RecommendFragment extends Fragment {
    /** 栏目列表（首页的各个标签） */
    private static final String COLUMNS = "/columns";

    TextView search;
    ViewPager viewPager;
    TextView city;
    TextView divide;
    TextView temperature;
    TextView weather;
    RelativeLayout weatherLayout;
    SimpleDraweeView logo1;
    FrameLayout customColumn;
    SimpleDraweeView topBackground;
    RelativeLayout topBar;
    View statusBar;
    CustomPagerIndicator pagerIndicator;
    SimpleDraweeView newColumn;
    FontIconView customColumnMore;

    private Unbinder unbinder;
    /**
     * Shared with the pager adapter; it is cleared and refilled in place, so the adapter reads the
     * new columns after notifyDataSetChanged.
     */
    private final List<Column> columns = new ArrayList<>();
    /** 轮播图是否接管顶栏颜色 */
    private boolean bannerChange;
    /** 列表已滚过轮播图 */
    private boolean bannerHidden;
    /**
     * Bar background from the current banner; used only while bannerChange is true and the banner
     * is not scrolled past.
     */
    private int bannerColor;
    /**
     * Stays black until a column supplies a colour string that parses.
     */
    private int bannerFontColor = Color.BLACK;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        city.setText(MainActivity.sCurrentCity.getName());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible column page. Each page
        // receives its Column under the "Column" argument.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                ContentHotFragment fragment = new ContentHotFragment();
                Bundle args = new Bundle();
                args.putSerializable("Column", columns.get(position));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return columns.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return columns.get(position).getName();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 新页的轮播图会再接管顶栏
                bannerChange = false;
                bannerHidden = false;
                applyHeadColors();
            }
        });
        pagerIndicator.setViewPager(viewPager);
        // Paints the default white bar with black text before any column arrives.
        applyHeadColors();
        loadColumns();
        return view;
    }

    private void loadColumns() {
        OkHttpUtils.get(ServerInfo.serviceIP + COLUMNS, null, new OkHttpCallback(getContext()) {
            @Override
            public void onResponse(Call call, String response) {
                JSONObject jo = JSONObject.parseObject(response);
                // A null viewPager means the view was unbound before the response came; code must
                // equal 100000 and data must be an array, or the current columns stay.
                if (viewPager == null || jo == null || jo.getIntValue("code") != 100000 || jo.getJSONArray("data") == null) {
                    return;
                }
                columns.clear();
                columns.addAll(JSONObject.parseArray(jo.getJSONArray("data").toJSONString(), Column.class));
                // The indicator keeps its own tabs, so both it and the adapter must be told, or
                // tabs and pages drift apart.
                viewPager.getAdapter().notifyDataSetChanged();
                pagerIndicator.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e) {
            }
        });
    }

    public void onViewClicked(View view) {
        // 城市、天气和栏目定制：工程里没有对应的页面，点击不做事
        if (view.getId() == R.id.search) {
            startActivity(new Intent(getContext(), SearchActivity01.class));
        }
    }

    /** false：顶栏回到常规颜色 */
    public void setBannerChange(boolean bannerChange) {
        // Repaints only on an actual change of the flag.
        if (this.bannerChange != bannerChange) {
            this.bannerChange = bannerChange;
            applyHeadColors();
        }
    }

    /** 栏目 columnId 的轮播图颜色；不是当前栏目的不理会 */
    public void changeThemeColor(int color, int columnId) {
        // Colours from a column the user has swiped away from are dropped, so a late callback from
        // an off-screen page cannot recolour the bar.
        if (isCurrent(columnId)) {
            bannerColor = color;
            applyHeadColors();
        }
    }

    /** 栏目 columnId 当前轮播图配的顶栏文字颜色（如 "#FFFFFF"）；空或不是当前栏目的不理会 */
    public void showHeadFontColor(String color, int columnId) {
        if (isCurrent(columnId) && !TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException on an unknown format; the previous
            // colour is then kept and nothing is repainted.
            try {
                bannerFontColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                return;
            }
            applyHeadColors();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        // Each flag flips only on a real transition, so repeated BannerHide events while scrolling
        // do not repaint.
        if ("BannerHide".equals(event.getEventName()) && !bannerHidden) {
            bannerHidden = true;
            applyHeadColors();
        } else if ("BannerShow".equals(event.getEventName()) && bannerHidden) {
            bannerHidden = false;
            applyHeadColors();
        }
    }

    private boolean isCurrent(int columnId) {
        // With no columns loaded (size 0) or no pager, no column counts as current.
        int page = viewPager == null ? -1 : viewPager.getCurrentItem();
        return page >= 0 && page < columns.size() && columns.get(page).getId() == columnId;
    }

    /** 轮播图接管且未滚过时用轮播图的颜色，否则白底黑字 */
    private void applyHeadColors() {
        // topBar is null before binding and after onDestroyView unbinds, so calls from events or
        // child pages are ignored then.
        if (topBar == null) {
            return;
        }
        boolean banner = bannerChange && !bannerHidden;
        // Example: bannerChange true, bannerHidden false and a red bannerColor give a red bar with
        // the banner's font colour; after a BannerHide event it turns white with black text.
        int background = banner ? bannerColor : Color.WHITE;
        int font = banner ? bannerFontColor : Color.BLACK;
        topBar.setBackgroundColor(background);
        statusBar.setBackgroundColor(background);
        // Banner colours replace the top background image; otherwise the image shows.
        topBackground.setVisibility(banner ? View.GONE : View.VISIBLE);
        city.setTextColor(font);
        divide.setTextColor(font);
        temperature.setTextColor(font);
        weather.setTextColor(font);
        customColumnMore.setTextColor(font);
        pagerIndicator.setTextColor(font);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; events that arrive while no view exists are
        // stopped by the topBar check.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
