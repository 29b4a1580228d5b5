/*
 * Shows a pager with up to two pages, TV and radio, chosen by a settings request to the server.
 * onCreate applies the theme and skin, reads the intent extras and starts the request. The reply
 * is posted to mHandler, and handleMessage builds mColumns from the OpenTV and OpenRadio flags. It
 * then sets the adapter and indicator, hooks up the tab and page listeners, and calls initData to
 * pick the starting page. mColumns is shared by the adapter and the listeners, so a pager position
 * indexes the same column everywhere.
 */
package com.cylario.software.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.customview.CanConctrolViewPager;
import com.cylario.software.entity.Column;
import com.cylario.software.entity.FixedCategories;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.event.SkinChangeEvent;
import com.cylario.software.fragment.NewRadioDetailFragment;
import com.cylario.software.fragment.NewTvDetailFragment;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TvAndRadioActivity extends QMUIActivity implements Handler.Callback{

    private static final String TAG ="TvAndRadioActivity" ;
    /**
     * Message.what value that handleMessage uses to recognise the settings reply.
     */
    private static final int GET_SETTING = 1;

    @BindView(R.id.TvRadio_CustomPagerIndicator)
    DynamicPagerIndicator tvRadio_CustomPagerIndicator;
    @BindView(R.id.TvRadio_ViewPager)
    CanConctrolViewPager tvRadio_ViewPager;
    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;
    @BindView(R.id.noDataLayout)
    RelativeLayout noDataLayout;

    /**
     * Created in onCreate with this activity as its callback, so a posted reply is handled by
     * handleMessage on the thread that ran onCreate.
     */
    private Handler mHandler;
    private String mType;
    /**
     * Read from the intent; 8 and 9 make initData show the no-data layout when the TV or radio
     * flag is 0.
     */
    private int enterType;
    private int mColumnSelectIndex = 0;
    private List<String> titles = new ArrayList<>();
    private MyselfFragmentPagerAdapter myselfFragmentPagerAdapter;
    /**
     * The adapter keeps this same list, so listener positions and adapter pages line up; it starts
     * empty and stays empty unless the reply succeeds.
     */
    public List<Column> mColumns = new ArrayList<>();
    /**
     * Stay 0 until a successful reply sets them; 1 means the page is shown.
     */
    private int isOpenTv,isOpenRadio;
    /**
     * Stays 0 when CommonUtils.getFixCategories(1) returns null, so both fragments then receive
     * "0".
     */
    private int fixedCategoriesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(MyApplication.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_and_radio);
        ButterKnife.bind(this);
        QMUISkinManager qmuiSkinManager = QMUISkinManager.defaultInstance(this);
        setSkinManager(qmuiSkinManager);
        // The listener is only registered in onStart, so it is called once here, with -1 as the
        // old skin, to set the status bar for the current skin straight away.
        mOnSkinChangeListener.onSkinChange(qmuiSkinManager, -1, qmuiSkinManager.getCurrentSkin());
        mHandler = new Handler(this);

        mType = getIntent().getStringExtra("mType");
        enterType = getIntent().getIntExtra("enterType",0);

        FixedCategories fixedCategories = CommonUtils.getFixCategories(1);
        if(fixedCategories!=null){
            fixedCategoriesId = fixedCategories.getId();
        }

        // Starts the settings request; the pager stays without an adapter until the reply is
        // handled.
        initFragment();

        tvRadio_ViewPager.setScrollable(true);
    }

    private QMUISkinManager.OnSkinChangeListener mOnSkinChangeListener = new QMUISkinManager.OnSkinChangeListener() {
        @Override
        public void onSkinChange(QMUISkinManager manager, int oldSkin, int newSkin) {
            // Skin 1 gets a light status bar; every other skin gets a dark one.
            if (newSkin == 1){
                QMUIStatusBarHelper.setStatusBarLightMode(TvAndRadioActivity.this);
            }else {
                QMUIStatusBarHelper.setStatusBarDarkMode(TvAndRadioActivity.this);
            }
            // Other screens pick up the skin change from this event.
            EventBus.getDefault().post(new SkinChangeEvent(oldSkin, newSkin));
        }
    };



    @Override
    protected void onStart() {
        super.onStart();
        // Added here and removed in onStop, so skin changes are only delivered while the activity
        // is started.
        if (getSkinManager() != null) {
            getSkinManager().addSkinChangeListener(mOnSkinChangeListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getSkinManager() != null) {
            getSkinManager().removeSkinChangeListener(mOnSkinChangeListener);
        }
    }

    /**
     * Runs after the settings flags are parsed and the adapter is set, or after the request
     * failed, when the flags read 0 and setCurrentItem has no pages to select.
     */
    private void initData(int enterType) {
        // Only enter types 8 and 9 can switch to the no-data layout; other types keep the data
        // layout even with no pages.
        if(enterType==8){
            if(isOpenTv==0){
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }else if(enterType==9){
            if(isOpenRadio==0){
                dataLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        try
        {
            // A null mType throws here and is caught, leaving the pager on its current page.
            // ViewPager clamps the index to the page count, so with only the radio page open,
            // mType "1" still selects page 0.
            if (mType.equals("1")) {
                tvRadio_ViewPager.setCurrentItem(1);
            } else {
                tvRadio_ViewPager.setCurrentItem(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    private void initFragment() {
        getRadioAndTvSetting();
    }

    private void getRadioAndTvSetting() {
        String url = ServerInfo.serviceIP+ServerInfo.getRadioAndTvSetting;
        OkHttpUtils.get(url, null, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                // No reply: the flags stay 0, so entry types 8 and 9 show the no-data layout.
                initData(enterType);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                // Hands the raw body to mHandler so the views are changed in handleMessage rather
                // than in this callback.
                Message msg = Message.obtain();
                msg.what = GET_SETTING;
                msg.obj = response;

                mHandler.sendMessage(msg);
                }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case GET_SETTING:
                String response = (String) msg.obj;
                // Both columns are built first; they are added only on a success code.
                JSONObject json = JSONObject.parseObject(response);
                Column tv = new Column();
                Column radio = new Column();
                tv.setName(getString(R.string.tv));
                tv.setType(1);
                radio.setName(getString(R.string.radio));
                radio.setType(2);
                // Any reply other than code 100000 adds no columns, so the adapter ends with zero
                // pages.
                if(json != null && json.getIntValue("code")==100000){
                    JSONObject data = json.getJSONObject("data");
                    isOpenTv = data.getIntValue("OpenTV");
                    isOpenRadio = data.getIntValue("OpenRadio");
                    // TV is added before radio, so with both flags 1 TV is page 0 and radio page
                    // 1; with only radio open, radio is page 0.
                    if(isOpenTv == 1){
                        mColumns.add(tv);
                    }
                    if(isOpenRadio == 1){
                        mColumns.add(radio);
                    }
                }
                // Both fragments are made whatever the flags say; the adapter returns one only
                // when a column of its type exists.
                NewRadioDetailFragment newRadioDetailFragment = NewRadioDetailFragment.newInstance(String.valueOf(fixedCategoriesId), "");
                NewTvDetailFragment newTvDetailFragment = NewTvDetailFragment.newInstance(String.valueOf(fixedCategoriesId), "");
                myselfFragmentPagerAdapter = new MyselfFragmentPagerAdapter(getSupportFragmentManager(),
                        mColumns,
                        newTvDetailFragment,
                        newRadioDetailFragment);
                tvRadio_ViewPager.setAdapter(myselfFragmentPagerAdapter);
                tvRadio_CustomPagerIndicator.setViewPager(tvRadio_ViewPager);

                // Tapping a radio tab posts "Hidden" and a TV tab posts "Show"; onPageSelected
                // below posts the same events for swipes.
                tvRadio_CustomPagerIndicator.setOnItemTabClickListener(new DynamicPagerIndicator.OnItemTabClickListener() {
                    @Override
                    public void onItemTabClick(int position) {
                        if(mColumns.get(position).getType()==2){
                            EventBus.getDefault().post(new CommonEvent("Hidden"));
                        }else if(mColumns.get(position).getType()==1){
                            EventBus.getDefault().post(new CommonEvent("Show"));
                        }
                    }
                });
                tvRadio_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if(mColumns.get(position).getType()==2){
                            EventBus.getDefault().post(new CommonEvent("Hidden"));
                        }else if(mColumns.get(position).getType()==1){
                            EventBus.getDefault().post(new CommonEvent("Show"));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Runs after the adapter is set so setCurrentItem has pages to select.
                initData(enterType);
                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // here.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait shows the tab indicator again but does not reset the pager's layout params.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            tvRadio_CustomPagerIndicator.setVisibility(View.VISIBLE);
        } else {
            //横屏
            tvRadio_CustomPagerIndicator.setVisibility(View.GONE);
            // In landscape the indicator is hidden and the pager is given MATCH_PARENT in both
            // directions to fill the layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT
            );
            tvRadio_ViewPager.setLayoutParams(params);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // Posted before super so listeners hear "exit" before the activity finishes.
        EventBus.getDefault().post(new CommonEvent("exit"));
        super.doOnBackPressed();
    }

    /**
     * Maps each column to one of the two fragments it is given, by column type; page count and
     * titles come from the same column list.
     */
    public static class MyselfFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager fm;
        private List<Column> mColumns;
        private NewTvDetailFragment newTvDetailFragment;
        private NewRadioDetailFragment newRadioDetailFragment;

        public MyselfFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }
        public MyselfFragmentPagerAdapter(FragmentManager fm, List<Column> mColumns, NewTvDetailFragment newTvDetailFragment, NewRadioDetailFragment newRadioDetailFragment) {
            super(fm);
            this.fm = fm;
            this.mColumns = mColumns;
            this.newTvDetailFragment = newTvDetailFragment;
            this.newRadioDetailFragment = newRadioDetailFragment;
        }

        @Override
        public Fragment getItem(int i) {
            // Type 1 gives the TV fragment and type 2 the radio fragment.
            if(mColumns.get(i).getType()==1){
                return newTvDetailFragment;
            }else if(mColumns.get(i).getType()==2){
                return newRadioDetailFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Needs the four-argument constructor; the single-argument one leaves mColumns null.
            return mColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mColumns.get(position).getName();
        }
    }
}
