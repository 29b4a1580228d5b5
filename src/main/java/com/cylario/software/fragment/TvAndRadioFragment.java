/*
 * Shows a TV tab and a radio tab in a pager, and a server setting decides which tabs exist. On the
 * first visible hint the fragment requests that setting. The reply goes through a Handler to
 * handleMessage, which builds the column list, adapter, indicator and page listener, shows the
 * no-data layout if the bottom menu's section is switched off, and picks the start page from
 * mType. Page changes, visibility changes and orientation events travel over the default EventBus,
 * which is registered in onCreate and unregistered in onDestroy. setPage jumps to the column of a
 * given type once the setting has loaded.
 */
package com.cylario.software.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.cylario.software.R;
import com.cylario.software.customview.CanConctrolViewPager;
import com.cylario.software.entity.Column;
import com.cylario.software.entity.FixedCategories;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvAndRadioFragment extends QMUIFragment implements Handler.Callback {
    /**
     * Message code for the settings reply that the network callback posts to mHandler.
     */
    private static final int GET_SETTING = 1;
    private static final String TAG = "TvAndRadioFragment";
    @BindView(R.id.TvRadio_CustomPagerIndicator)
    DynamicPagerIndicator tvRadio_CustomPagerIndicator;
    @BindView(R.id.TvRadio_ViewPager)
    CanConctrolViewPager tvRadio_ViewPager;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    private TvAndRadioFragment tvAndRadioFragment;
    private int mColumnSelectIndex = 0;
    private List<String> titles = new ArrayList<>();
    /**
     * Columns in pager order: TV (type 8) first if enabled, then radio (type 9). The adapter holds
     * this same list, so the pages follow it.
     */
    public List<Column> mColumns = new ArrayList<>();
    private NewRadioDetailFragment newRadioDetailFragment;
    private NewTvDetailFragment newTvDetailFragment;

    private boolean isFirst = true;
    /**
     * Server flags where 1 means enabled. Both stay 0 until a successful reply sets them, so until
     * then initView treats both sections as off.
     */
    private int isOpenTv, isOpenRadio;
    /**
     * Passed as a string to both detail fragments; it stays 0 when CommonUtils.getFixCategories(1)
     * returns null.
     */
    private int fixedCategoriesId;
    private MyselfFragmentPagerAdapter myselfFragmentPagerAdapter;
    private Handler mHandler;
    private static final String ARG_PARAM1 = "mType";
    private static final String ARG_PARAM2 = "bottomMenuType";

    private String mType;
    private int bottomMenuType;

    public TvAndRadioFragment() {
        // Required empty public constructor
    }


    /**
     * param1 becomes mType, which initData compares with "1" to choose the start page. param2
     * becomes bottomMenuType, the section type (8 TV, 9 radio) that initView checks.
     */
    public static TvAndRadioFragment newInstance(String param1, int param2) {
        TvAndRadioFragment fragment = new TvAndRadioFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);
            bottomMenuType = getArguments().getInt(ARG_PARAM2);
        }
        FixedCategories fixedCategories = CommonUtils.getFixCategories(1);
        if (fixedCategories != null) {
            fixedCategoriesId = fixedCategories.getId();
        }
        EventBus.getDefault().register(this);
        // The handler is built on the thread that runs onCreate, the main thread, so handleMessage
        // runs there and may change views.
        mHandler = new Handler(this);
    }

    private void initData() {
        try {
            // mType "1" selects the second page and any other value selects the first. The catch
            // also covers a null mType, which leaves the page unchanged.
            if (mType.equals("1")) {
                tvRadio_ViewPager.setCurrentItem(1);
            } else {
                tvRadio_ViewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tv_and_radio, null);
        ButterKnife.bind(this, rootView);
        tvRadio_ViewPager.setScrollable(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initFragment() {
        getRadioAndTvSetting();

    }

    private void getRadioAndTvSetting() {

        // The reply is a JSON string; handleMessage reads code and data.OpenTV and data.OpenRadio
        // from it.
        String url = ServerInfo.serviceIP + ServerInfo.getRadioAndTvSetting;
        OkHttpUtils.get(url, null, new OkHttpCallback(getActivity()) {
            @Override
            public void onFailure(Call call, Exception e) {
                // The next visible hint asks again; until then the no-data layout shows.
                isFirst = true;
                // isAdded skips the view work if the fragment was removed while the request was
                // pending. On a failed first load both flags are still 0, so with bottomMenuType 8
                // or 9 the no-data layout appears.
                if (isAdded()) {
                    initView(bottomMenuType);
                }
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                // The body is forwarded to mHandler so that parsing and view setup happen in
                // handleMessage on the handler's thread.
                Message msg = Message.obtain();
                msg.what = GET_SETTING;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A reply that comes after the fragment has gone is dropped.
        if (msg.what == GET_SETTING && isAdded()) {
            String response = (String) msg.obj;
            // If the parse result is null or the code is not 100000, the flags are not read, and
            // the pager is built from whatever mColumns already holds.
            JSONObject jsonObject = JSONObject.parseObject(response);
            Column column_tv = new Column();
            Column column_radio = new Column();
            column_tv.setName(getString(R.string.tv));
            // Types 8 and 9 tag the TV and radio columns; getItem, onPageSelected, initView and
            // setPage all branch on these numbers.
            column_tv.setType(8);
            column_radio.setName(getString(R.string.radio));
            column_radio.setType(9);
            if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                isOpenTv = jsonObject.getJSONObject("data").getIntValue("OpenTV");
                isOpenRadio = jsonObject.getJSONObject("data").getIntValue("OpenRadio");
                // OpenTV 1 and OpenRadio 0 give a single column, TV at index 0; both set to 1 give
                // TV at 0 and radio at 1.
                if (isOpenTv == 1) {
                    mColumns.add(column_tv);
                }
                if (isOpenRadio == 1) {
                    mColumns.add(column_radio);
                }
            }
            // Both detail fragments are created on every reply and handed to the adapter, which
            // returns these same instances instead of making new ones. setPage calls into them
            // directly.
            newRadioDetailFragment = NewRadioDetailFragment.newInstance(String.valueOf(fixedCategoriesId),"");
            newTvDetailFragment = NewTvDetailFragment.newInstance(String.valueOf(fixedCategoriesId),"");
            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            myselfFragmentPagerAdapter = new MyselfFragmentPagerAdapter(getChildFragmentManager(), mColumns,newTvDetailFragment,newRadioDetailFragment);
            tvRadio_ViewPager.setAdapter(myselfFragmentPagerAdapter);
            tvRadio_CustomPagerIndicator.setViewPager(tvRadio_ViewPager);
            tvRadio_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Radio (9) posts TvHidden then RadioShow, and TV (8) posts TVShow then
                    // RadioHidden. Subscribers must match these exact names, and other types post
                    // nothing.
                    if (mColumns.get(position).getType() == 9) {
                        EventBus.getDefault().post(new CommonEvent("TvHidden"));
                        EventBus.getDefault().post(new CommonEvent("RadioShow"));
                    } else if (mColumns.get(position).getType() == 8) {
                        EventBus.getDefault().post(new CommonEvent("TVShow"));
                        EventBus.getDefault().post(new CommonEvent("RadioHidden"));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // initData comes after setAdapter, because selecting a page needs the adapter's pages
            // to exist.
            initView(bottomMenuType);
            initData();

        }
        // Returning false lets the Handler also call its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    private void initView(int bottomMenuType) {
        // The no-data layout replaces the pager when the bottom menu asks for a section the server
        // turned off, or the settings request failed. handleMessage switches it back first.
        if (bottomMenuType == 8) {
            if (isOpenTv == 0) {
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (bottomMenuType == 9) {
            // For example, bottomMenuType 9 with OpenRadio 0 and OpenTV 1 still shows the no-data
            // layout, even though a TV column exists. Types other than 8 and 9 leave visibility as
            // it is.
            if (isOpenRadio == 0) {
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the main thread. Portrait only restores the indicator. Landscape also gives the
     * pager match_parent params, which stay in place after a later portrait event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(CommonEvent event) {
        if (event.getEventName().equals("onPortraitLayout")) {
            Log.d("onPortraitLayout", "getEventBus: ");
            tvRadio_CustomPagerIndicator.setVisibility(View.VISIBLE);
        } else if (event.getEventName().equals("onLandScapeLayout")) {
            Log.d("onLandScapeLayout", "getEventBus: ");
            tvRadio_CustomPagerIndicator.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tvRadio_ViewPager.setLayoutParams(params);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            // The settings request is sent on the first visible hint, and again after it failed.
            // Later hints just broadcast Show or Hidden.
            if (isFirst) {
                initFragment();
                isFirst = false;
            } else {
                // Show and Hidden go to every CommonEvent subscriber on the default bus, not only
                // to this fragment's pages.
                EventBus.getDefault().post(new CommonEvent("Show"));
            }
        } else {
            EventBus.getDefault().post(new CommonEvent("Hidden"));
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the pager to the column whose type matches and then asks that section's detail
     * fragment to show its current channel. Before the setting loads mColumns is empty, so nothing
     * happens.
     */
    public void setPage(int bottomMenuType) {
        for (int i = 0; i < mColumns.size(); i++) {
            if (mColumns.get(i).getType() == bottomMenuType) {
                tvRadio_ViewPager.setCurrentItem(i);

                if (bottomMenuType == 9) {
                    newRadioDetailFragment.showCurrentChannel();
                }else if (bottomMenuType == 8){
                    newTvDetailFragment.showCurrentChannel();
                }
            }
        }
    }

    /**
     * Maps each column to one of two prebuilt detail fragments by its type; page count and titles
     * come straight from the shared column list.
     */
    public static class MyselfFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager fm;

        private List<Column> mColumns;

        private NewRadioDetailFragment newRadioDetailFragment;

        private NewTvDetailFragment newTvDetailFragment;

        public MyselfFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public MyselfFragmentPagerAdapter(FragmentManager fm, List<Column> mColumns,NewTvDetailFragment newTvDetailFragment,NewRadioDetailFragment newRadioDetailFragment) {
            super(fm);
            this.fm = fm;
            this.mColumns = mColumns;
            this.newTvDetailFragment = newTvDetailFragment;
            this.newRadioDetailFragment = newRadioDetailFragment;
        }

        @Override
        public Fragment getItem(int i) {
            if (mColumns.get(i).getType() == 8) {
                return newTvDetailFragment;
            } else if (mColumns.get(i).getType() == 9) {
                return newRadioDetailFragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return mColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mColumns.get(position).getName();
        }

    }


}
