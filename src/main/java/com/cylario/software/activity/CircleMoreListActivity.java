/*
 * Shows one circle list's contents as a paged, pull-to-refresh list behind a shimmer skeleton.
 * Each load sends a GET request for the current page. Its callback packs the reply and the load
 * mode (Normal, Refresh or LoadMore, as an ordinal) into a Message for the activity's own Handler.
 * handleMessage, not the callback, then updates the list, the refresh indicator, the page counter
 * and the empty and error views. currentPage and mCircleMoreContents are shared by the refresh
 * listeners, the handler and the item click callbacks, which open a confirm dialog whose OK calls
 * back into the adapter.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cylario.software.R;
import com.cylario.software.adapter.CircleMoreListAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.dialog.CircleMoreListEnterDialog;
import com.cylario.software.entity.CircleMoreContent;
import com.cylario.software.myenum.RefreshLayoutEnum;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CircleMoreListActivity extends AppCompatActivity implements Handler.Callback {

    private static final String TAG = CircleMoreListActivity.class.getSimpleName();

    /**
     * Values of Message.what that handleMessage switches on; MSG_UPDATE_LIST also carries the raw
     * response string in obj.
     */
    public static final int MSG_NET_ERROR = 0;
    public static final int MSG_UPDATE_LIST = 1;

    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    @BindView(R.id.networkError)
    RelativeLayout networkError;

    private ViewSkeletonScreen mSkeletonScreen;

    /**
     * Created in onCreate, so the messages it receives are handled on the main thread, where view
     * changes are allowed.
     */
    private Handler mHandler;

    /**
     * Taken from the launching Intent's "circleListId" extra and placed in the request path before
     * "/list".
     */
    private String circleListId;
    private CircleMoreListAdapter adapter;
    /**
     * Holds the dialog most recently shown so its OK listener can dismiss it; showEnterDialog and
     * showExitDialog both overwrite it.
     */
    private CircleMoreListEnterDialog dialog;

    /**
     * Page number sent as "page", starting at 1. Refresh resets it to 1 and load-more raises it
     * before the request; a failed load-more lowers it back. For example, on page 3 a load-more
     * asks for 4, and a failure returns the counter to 3.
     */
    private int currentPage = 1;

    /**
     * Every row loaded so far, in display order; the item positions from the adapter's click
     * callbacks index into this list.
     */
    private List<CircleMoreContent> mCircleMoreContents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_more_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // This is a static field, so the text applies to every ClassicsFooter; it appears after
        // finishLoadMoreWithNoMoreData.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        this.mHandler = new Handler(this);

        circleListId = getIntent().getStringExtra("circleListId");
        activity_title.setText("全部小圈子");

        // The skeleton covers root until the first Normal load succeeds or fails.
        mSkeletonScreen = Skeleton.bind(root)
                .load(R.layout.skeleton_content)
                .shimmer(true)
                .angle(20)
                .duration(3000)
                .color(R.color.my_shimmer_color)
                .show();

        // Pull-to-refresh starts over from page 1, and the handler then replaces the list with
        // that page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getCircleMoreList(RefreshLayoutEnum.Refresh);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage = currentPage+1;
                getCircleMoreList(RefreshLayoutEnum.LoadMore);
            }
        });

        // The first load uses Normal mode, the only mode whose handling hides the skeleton.
        getCircleMoreList(RefreshLayoutEnum.Normal);
    }


    /**
     * Builds the URL from ServerInfo parts and circleListId and asks for page currentPage with
     * page_size 20. Both callbacks only post a Message, which leaves every view change to
     * handleMessage.
     */
    private void getCircleMoreList(RefreshLayoutEnum refreshLayoutEnum){
        String url = ServerInfo.serviceIP + ServerInfo.getMoreCircleList + circleListId + "/list";
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(currentPage));
        params.put("page_size",String.valueOf(20));
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                Log.d(TAG, "onFailure: "+e.getMessage());
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.what = MSG_NET_ERROR;
                message.arg1 = refreshLayoutEnum.ordinal();
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message message = Message.obtain();
                message.what = MSG_UPDATE_LIST;
                // arg1 carries the load mode so the handler knows how to merge the page
                message.arg1 = refreshLayoutEnum.ordinal();
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Wired by the binding class through a debounced click listener on the back view.
     */
    @OnClick({R.id.back})
    public void onViewClick(){
        finish();
    }

    /**
     * Returning false lets Handler also run its own handleMessage, which does nothing by default.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case MSG_UPDATE_LIST:
                try {
                    String response = (String) message.obj;
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Code 100000 with a data.data array counts as a page, an empty one too. Anything
                    // else goes to the else branch. Parse exceptions are caught below and the
                    // message is dropped.
                    if (jsonObject!=null && jsonObject.getIntValue("code") == 100000){
                        List<CircleMoreContent> circleMoreContents = JSONArray.parseArray(jsonObject.getJSONObject("data").getJSONArray("data").toString(),CircleMoreContent.class);
                        // Refresh replaces the rows with the new first page and stops the
                        // indicator only if it is still spinning.
                        if (message.arg1 == RefreshLayoutEnum.Refresh.ordinal()){
                            mCircleMoreContents.clear();
                            mCircleMoreContents.addAll(0,circleMoreContents);
                            if (refreshLayout.getState()== RefreshState.Refreshing){
                                refreshLayout.finishRefresh();
                            }
                        }else if (message.arg1 == RefreshLayoutEnum.LoadMore.ordinal()){
                            // Load-more appends the page. An empty page marks the footer as having
                            // no more data, using the text set in onCreate, and the page counter
                            // is not lowered in that case.
                            mCircleMoreContents.addAll(circleMoreContents);
                            if (refreshLayout.getState()==RefreshState.Loading){
                                if (circleMoreContents.size()==0){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // Normal mode adopts the parsed list object itself as the backing
                            // list, then removes the skeleton.
                            mCircleMoreContents = circleMoreContents;
                            mSkeletonScreen.hide();
                        }
                        // The empty view follows the whole list, not just this page, so an empty
                        // load-more after earlier data keeps it hidden.
                        if (mCircleMoreContents.size()==0){
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            noData.setVisibility(View.GONE);
                        }
                        networkError.setVisibility(View.GONE);
                        // The adapter and layout manager are set up once, on the first successful
                        // page. Until then adapter stays null, which the MSG_NET_ERROR branch
                        // reads as nothing shown yet.
                        if (adapter == null){
                            adapter = new CircleMoreListAdapter(this);
                            adapter.setListener(new CircleMoreListAdapter.itemClickListener() {
                                @Override
                                public void enterDialogShowClick(int itemPosition) {
                                    CircleMoreContent circleMoreContent = mCircleMoreContents.get(itemPosition);
                                    showEnterDialog(circleMoreContent,itemPosition);
                                }

                                @Override
                                public void exitDialogShowClick(int itemPosition) {
                                    CircleMoreContent circleMoreContent = mCircleMoreContents.get(itemPosition);
                                    showExitDialog(circleMoreContent,itemPosition);
                                }
                            });
                            recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
                            recyclerView.setAdapter(adapter);
                        }
                        // The adapter gets the current backing list on every update, because
                        // Normal mode swaps in a new list object.
                        adapter.setData(mCircleMoreContents);
                        if (message.arg1 == RefreshLayoutEnum.Refresh.ordinal()){
                            // After a refresh the view scrolls back so the new first page is
                            // visible.
                            recyclerView.scrollToPosition(0);
                        }
                    }else {
                        // On a non-success reply only the indicator or the skeleton is cleared;
                        // the rows and the empty view stay as they were.
                        if (message.arg1 == RefreshLayoutEnum.Refresh.ordinal()){
                            if (refreshLayout.getState()==RefreshState.Refreshing){
                                refreshLayout.finishRefresh();
                            }
                        }else if(message.arg1== RefreshLayoutEnum.LoadMore.ordinal()){
                            // The same page is asked for again on the next load-more.
                            currentPage = currentPage-1;
                            if (refreshLayout.getState()==RefreshState.Loading){
                                refreshLayout.finishLoadMore();
                            }
                        }else {
                            mSkeletonScreen.hide();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case MSG_NET_ERROR:
                mSkeletonScreen.hide();
                // A failed refresh or load-more stops its indicator; the error view stands in for
                // a list that never came, and a list on show stays.
                if (refreshLayout.getState()==RefreshState.Refreshing){
                    refreshLayout.finishRefresh();
                }else if (refreshLayout.getState()==RefreshState.Loading){
                    refreshLayout.finishLoadMore();
                }
                // Only load-more moved the counter before its request, so only that mode is undone
                // here; refresh has already set it to 1.
                if (message.arg1 == RefreshLayoutEnum.LoadMore.ordinal()){
                    currentPage = currentPage-1;
                }
                if (adapter == null){
                    networkError.setVisibility(View.VISIBLE);
                }
                break;
        }
        return false;
    }

    /**
     * Confirm dialog for an item. OK calls adapter.enterCircle with the item's id, its position
     * and 1, then dismisses; cancel does nothing here.
     */
    private void showEnterDialog(CircleMoreContent circleMoreContent,int itemPosition){
        dialog = CircleMoreListEnterDialog.getInstance(circleMoreContent);
        dialog.setListener(new CircleMoreListEnterDialog.OnEnterDialogListener() {
            @Override
            public void ok() {
                adapter.enterCircle(circleMoreContent.getId(),itemPosition,1);
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(),"circleMoreEnterDialog");
    }

    /**
     * Uses the same dialog class with a custom button and title, and OK passes 0 instead of 1.
     * Both dialogs share one fragment tag.
     */
    private void showExitDialog(CircleMoreContent circleMoreContent,int itemPosition){
        dialog = CircleMoreListEnterDialog.getInstance(circleMoreContent);
        dialog.setListener(new CircleMoreListEnterDialog.OnEnterDialogListener() {
            @Override
            public void ok() {
                adapter.enterCircle(circleMoreContent.getId(),itemPosition,0);
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.setCustomOk("我要退出");
        dialog.setCustomTitle("确定退出这个圈子吗");
        dialog.show(getSupportFragmentManager(),"circleMoreEnterDialog");
    }
}
