/*
 * Shows a list of places so the user can pick one, then returns that place's name and coordinates
 * to the calling screen. The list starts with the places and position fix passed in the intent.
 * Typing in the search box replaces them with nearby keyword results from the Baidu POI search,
 * and pulling up the footer fetches the next page and appends it. These parts share state:
 * dataList backs the adapter, oldDataList keeps the starting list for when the box is cleared, and
 * keyword and pageNum record the latest query so late replies and load-more requests match it.
 */
package com.cylario.software.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Poi;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends QMUIActivity {
    public final static String TAG = LocationActivity.class.getSimpleName();

    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.search_btn)
    EditText searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown after the fixed first row. The adapter reads this list directly, so every change
     * to it is followed by notifyDataSetChanged.
     */
    private ArrayList<LocationInfo> dataList;
    /**
     * Snapshot of the rows built from the intent. It is copied back into dataList whenever the
     * search box becomes empty.
     */
    private ArrayList<LocationInfo> oldDataList = new ArrayList<>();
    private MyRecyclerViewAdapter myRecyclerViewAdapter;

    /**
     * Latest non-empty search text. It is null until the user first types, and while it is null a
     * load-more request finishes at once.
     */
    private String keyword;
    /**
     * Page last requested: the first search for a keyword uses 0, and each load-more request adds
     * one.
     */
    private int pageNum;
    private String city;
    private double lat;
    private double lng;

    /**
     * Keys of the result extras handed back when a row is tapped.
     */
    public static final String POI_NAME = "poiName";
    public static final String POI_LATITUDE = "poiLatitude";
    public static final String POI_LONGITUDE = "poiLongitude";
    /**
     * Keys of the incoming extras: a serialized List of Poi, plus the fix as two doubles that
     * default to 0 when absent.
     */
    public static final String POI_LIST = "poiList";
    public static final String LAT = "lat";
    public static final String LNG = "lng";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // The map SDK is initialized only when the stored agreeProtocol value equals "1".
        if (SharedPreferencesUtils.getStringValue("agreeProtocol","").equals("1")){
            //在使用SDK各组件之前初始化context信息，传入ApplicationContext
            SDKInitializer.initialize(MyApplication.getContext());
            //设置使用的坐标类型
            SDKInitializer.setCoordType(CoordType.BD09LL);
        }
        List<Poi> poiList = (List<Poi>) getIntent().getSerializableExtra(POI_LIST);
        lat = getIntent().getDoubleExtra(LAT, 0);
        lng = getIntent().getDoubleExtra(LNG, 0);
        dataList = new ArrayList<>();
        // Entries from the intent carry only a name and an address; they take the fix they came
        // with as their latitude and longitude.
        for (Poi poi : poiList) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setName(poi.getName());
            locationInfo.setAddress(poi.getAddr());
            locationInfo.setLatitude(lat);
            locationInfo.setLongitude(lng);
            dataList.add(locationInfo);
        }
        // Kept separate from dataList, so later clears of dataList leave the starting rows intact.
        oldDataList.addAll(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myRecyclerViewAdapter = new MyRecyclerViewAdapter();
        recyclerView.setAdapter(myRecyclerViewAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every change of scroll state hides the keyboard, so dragging the list dismisses
                // it.
                closeSoftInput();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // New text means a new query, so the footer's no-more-data state from the previous
                // query is lifted.
                refreshLayout.resetNoMoreData();
                if (!s.toString().isEmpty()) {
                    keyword = s.toString();
                    // Each edit restarts at page 0. For example, typing c, ca, caf sends three
                    // searches, and any reply for c or ca that arrives after caf was typed is
                    // dropped.
                    keyWordSearch(s.toString(), 0);
                } else {
                    resetData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshLayout.setRefreshFooter(new ClassicsFooter(LocationActivity.this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no keyword there is nothing to page through, so the footer is simply
                // stopped.
                if (keyword != null) {
                    pageNum++;
                    keyWordSearch(keyword, pageNum);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Restores the intent's rows; called when the search box is cleared.
     */
    private void resetData() {
        dataList.clear();
        dataList.addAll(oldDataList);
        myRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * One row of the list. Latitude and longitude are the search result's, or the caller's fix.
     */
    class LocationInfo {
        String name;
        String address;
        double latitude;
        double longitude;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    @OnClick({R.id.back, R.id.cancel})
    public void onViewClicked(View view) {
        // Taps that CommonUtils.isFastDoubleClick(500) flags are ignored.
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                //消除键盘
                closeSoftInput();
                // Clearing the text also runs the text watcher's empty branch, but resetData is
                // still called here directly.
                searchView.setText("");
                resetData();
                break;
            default:
                break;
        }
    }

    private void closeSoftInput() {
        // The decor view's token covers the whole window, so the keyboard closes whichever field
        // has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void keyWordSearch(String keyword, int pageNum) {
        // Stored so the next load-more request continues from this page. The listener below judges
        // its reply by the parameters, not the fields.
        this.pageNum = pageNum;
        // 创建 poiSearch 实例
        PoiSearch poiSearch = PoiSearch.newInstance();
        // 设置检索监听器
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            // 获取POI检索结果
            public void onGetPoiResult(PoiResult poiResult) {
                // A late reply for an earlier keyword is dropped; the current keyword's reply
                // fills the list.
                if (!keyword.equals(LocationActivity.this.keyword)) {
                    return;
                }
                List<PoiInfo> poiInfos = poiResult.getAllPoi();
                // Page 0 replaces the rows and later pages append to them. For example, page 0
                // with 20 results gives 20 rows, and page 1 with 20 more gives 40.
                if (pageNum == 0) {
                    dataList.clear();
                }
                if (poiInfos != null) {
                    PoiInfo poiInfo;
                    LocationInfo locationInfo;
                    for (int i = 0; i < poiInfos.size(); i++) {
                        poiInfo = poiInfos.get(i);
                        locationInfo = new LocationInfo();
                        locationInfo.setName(poiInfo.getName());
                        locationInfo.setAddress(poiInfo.getAddress());
                        locationInfo.setLatitude(poiInfo.getLocation().latitude);
                        locationInfo.setLongitude(poiInfo.getLocation().longitude);
                        dataList.add(locationInfo);
                    }
                } else {
                    // A reply with no places ends paging for this keyword until the text changes
                    // again.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // If the box was emptied while the search ran, the reply is discarded and the
                // starting rows are shown instead.
                if (searchView.getText().toString().isEmpty()) {
                    dataList.clear();
                    dataList.addAll(oldDataList);
                }
                myRecyclerViewAdapter.notifyDataSetChanged();
                // Reached for every reply that passes the keyword check, so the footer stops
                // spinning for page 0 as well as later pages.
                refreshLayout.finishLoadMore();
            }

            // 获取POI详情检索结果
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            // 获取Place详情页检索结果
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        // Searches around the fix from the intent, with radius 100000 and 20 places per page;
        // pageNum selects which page.
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                .keyword(keyword)
                .location(new LatLng(lat, lng))
                .radius(100000)
                .pageNum(pageNum)
                .pageCapacity(20);

        // The reply arrives later through the listener above, and each call creates a new
        // PoiSearch.
        poiSearch.searchNearby(poiNearbySearchOption);
    }

    /**
     * Holds one row's views, which ButterKnife binds to the ids below.
     */
    public static class PoiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        View root;
        @BindView(R.id.poi_name)
        TextView poiName;
        @BindView(R.id.poi_address)
        TextView poiAddress;
        @BindView(R.id.bottom_view)
        View bottomView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row 0 is a fixed entry with no address and zero coordinates, and each later row shows one
     * dataList item.
     */
    class MyRecyclerViewAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(LocationActivity.this).inflate(R.layout.location_item, parent, false);
            return new PoiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
            String name;
            double latitude;
            double longitude;

            // Visibility is set in both branches because holders are reused across positions. Only
            // the last row shows the bottom divider: with 3 entries there are 4 rows, and the
            // divider is at position 3.
            if (position == 0) {
                name = "不显示位置";
                latitude = 0;
                longitude = 0;
                poiViewHolder.poiAddress.setVisibility(View.GONE);
                poiViewHolder.bottomView.setVisibility(View.GONE);
            } else {
                //设置 分割线
                if (position == dataList.size()) {
                    poiViewHolder.bottomView.setVisibility(View.VISIBLE);
                } else {
                    poiViewHolder.bottomView.setVisibility(View.GONE);
                }
                // Row n shows dataList item n-1, shifted by one for the fixed first row.
                LocationInfo locationInfo = dataList.get(position - 1);
                name = locationInfo.getName();
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                poiViewHolder.poiAddress.setVisibility(View.VISIBLE);
                poiViewHolder.poiAddress.setText(locationInfo.getAddress());
            }

            poiViewHolder.poiName.setText(name);
            // Tapping any row, including the fixed one, returns its name and coordinates with
            // RESULT_OK and closes the screen. The fixed row sends zeros.
            poiViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(POI_NAME, name);
                    bundle.putDouble(POI_LATITUDE, latitude);
                    bundle.putDouble(POI_LONGITUDE, longitude);
                    resultIntent.putExtras(bundle);
                    //通过setResult方法将结果返回给上一个页面。
                    LocationActivity.this.setResult(RESULT_OK, resultIntent);
                    //关闭当前Activity
                    LocationActivity.this.finish();
                }
            });
        }


        @Override
        public int getItemCount() {
            // One extra row for the fixed entry, so an empty dataList still shows one row.
            return dataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
