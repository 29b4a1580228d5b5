/*
 * Lists the posts of one circle category that wait for audit and lets the user agree to or refuse
 * each one. Every answer, from the GET list call or the PUT audit call, is turned into a Message
 * and sent to mHandler, so handleMessage does all the view work. arg1 carries the
 * RefreshLayoutEnum ordinal of a list load or the audit state. currentPage is shared by all loads:
 * a pull-down sets it to 1, a pull-up raises it before the request and loadFailed lowers it again.
 * A successful audit reloads from page 1 as a Refresh, which rebuilds the list through the same
 * path.
 */
package com.cylario.software.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.cylario.software.R;
import com.cylario.software.adapter.CircleListAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleListContent;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.entity.ImageInfo;
import com.cylario.software.fragment.PicturePreviewFragment;
import com.cylario.software.interf.CircleListAuditClickListener;
import com.cylario.software.interf.CircleListItemClickListener;
import com.cylario.software.myenum.RefreshLayoutEnum;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CirclePostAuditActivity extends AppCompatActivity implements Handler.Callback {

    private final static String TAG = CirclePostAuditActivity.class.getSimpleName();
    /**
     * Message.what codes read by handleMessage: a failed list load, a list answer and an audit
     * answer.
     */
    private final static int MSG_NET_ERROR = 0x00;
    private final static int MSG_UPDATE_LIST = 0x01;
    private static final int MSG_AUDIT_POSTS = 0x02;
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.networkError)
    RelativeLayout networkError;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    @BindView(R.id.root)
    ConstraintLayout root;
    private Handler mHandler;
    /**
     * One-based page number sent as "page"; it starts at 1 and is 3 after two successful pull-ups.
     */
    private int currentPage = 1;
    /**
     * The list the adapter shows. Normal replaces this reference, while Refresh and LoadMore
     * change the same object, so the adapter is handed it again by setData after each load.
     */
    private List<CircleListContent> mCircleListContents = new ArrayList<>();
    /**
     * Read from the intent in onCreate; its category id is part of both request URLs.
     */
    private CircleLitterDetail mCircleLitterDetail;
    private CircleListAdapter adapter;
    private ViewSkeletonScreen mViewSkeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_post_audit);
        // Built before the first request so the callbacks always find it. With no Looper given, it
        // uses the looper of the thread running onCreate, so handleMessage runs on that thread.
        mHandler = new Handler(this);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // The intent must carry a Bundle extra named "Bundle" holding "CircleLitterDetail";
        // without it getBundleExtra gives null and onCreate throws.
        mCircleLitterDetail = (CircleLitterDetail) getIntent().getBundleExtra("Bundle").get("CircleLitterDetail");
        activity_title.setText("发帖审核");
        // The skeleton stays on screen until the first Normal load succeeds or fails.
        mViewSkeletonScreen = Skeleton.bind(root)
                .load(R.layout.skeleton_article_detail)
                .shimmer(true)
                .angle(20)
                .duration(3000)
                .color(R.color.shimmer_color)
                .show();
        back.setOnClickListener(v -> finish());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the call because getCirclePostsAudit reads currentPage when it builds
            // the params.
            currentPage++;
            getCirclePostsAudit(RefreshLayoutEnum.LoadMore);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-down starts again from page 1, and its answer clears the list before adding
            // that page.
            currentPage = 1;
            getCirclePostsAudit(RefreshLayoutEnum.Refresh);
        });
        // The first load uses Normal, which replaces mCircleListContents. Refresh and LoadMore
        // change the list in place, the empty one too when the first load failed.
        getCirclePostsAudit(RefreshLayoutEnum.Normal);
    }

    /**
     * Requests one page of 20 posts with status 2 for the category, reading currentPage at call
     * time. The mode is passed through as arg1, so the answer or failure is handled for the load
     * that asked for it.
     */
    private void getCirclePostsAudit(RefreshLayoutEnum refreshLayoutEnum) {
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getCategory_id() + "/practice/list";
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(20));
        params.put("status", String.valueOf(2));
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = MSG_NET_ERROR;
                // loadFailed uses this ordinal to undo the page raise of a LoadMore.
                msg.arg1 = refreshLayoutEnum.ordinal();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_UPDATE_LIST;
                msg.obj = response;
                msg.arg1 = refreshLayoutEnum.ordinal();
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * state is 3 when refusing and 4 when agreeing. itemPosition indexes mCircleListContents as it
     * is when the user taps. Only that one post id is sent, as "id[0]". A failed request is only
     * logged, and no toast is shown.
     */
    private void AuditCirclePost(int state,int itemPosition) {
        String url = ServerInfo.serviceIP + ServerInfo.Circle + mCircleLitterDetail.getCategory_id() + "/practice/audit";
        Map<String, String> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        params.put("id[0]", String.valueOf(mCircleListContents.get(itemPosition).getId()));
        OkHttpUtils.put(url, params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message msg = Message.obtain();
                msg.what = MSG_AUDIT_POSTS;
                msg.obj = response;
                // The state goes back in arg1 so the toast can say agree (4) or refuse (3).
                msg.arg1 = state;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NET_ERROR://网络错误
                try {
                    mViewSkeletonScreen.hide();
                    loadFailed(msg.arg1);
                    // The error view stands in for a list that never came; a list on show stays.
                    if (adapter == null) {
                        noData.setVisibility(View.GONE);
                        networkError.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MSG_UPDATE_LIST://帖子列表
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Only code 100000 updates the list. Any other response, or null JSON, leaves
                    // the list unchanged and ends the load as failed.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        // A missing "data" object ends the load as failed before the list is
                        // touched.
                        if (jsonObject.getJSONObject("data") == null) {
                            loadFailed(msg.arg1);
                            return false;
                        }
                        // The posts sit in the "data" array inside the "data" object; an exception
                        // thrown here is caught below and printed.
                        List<CircleListContent> circleListContents = JSONObject.parseArray(jsonObject.getJSONObject("data").getJSONArray("data").toString(), CircleListContent.class);
                        if (msg.arg1 == RefreshLayoutEnum.Refresh.ordinal()) {
                            // Clearing and refilling keeps the same list object the adapter
                            // already holds; since the list was just cleared, inserting at index 0
                            // is the same as appending.
                            mCircleListContents.clear();
                            mCircleListContents.addAll(0, circleListContents);
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh();
                            }
                        } else if (msg.arg1 == RefreshLayoutEnum.LoadMore.ordinal()) {
                            // Pages are appended, so two full pages give 40 rows.
                            mCircleListContents.addAll(circleListContents);
                            if (refreshLayout.getState() == RefreshState.Loading) {
                                // An empty page ends paging. The footer is set to no more data and
                                // the method returns early, leaving the views as they were,
                                // because the list did not change. currentPage keeps the empty
                                // page's number. This check runs only while the layout is in its
                                // Loading state.
                                if (circleListContents.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    return false;
                                }
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // The first load takes the parsed list itself; the adapter is created
                            // from it or handed it below.
                            mCircleListContents = circleListContents;
                            mViewSkeletonScreen.hide();
                        }
                        // This is checked after the merge, so an empty refresh shows noData even
                        // when earlier pages had rows.
                        if (mCircleListContents.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                        // A successful answer also hides an error view left by an earlier failed
                        // load.
                        networkError.setVisibility(View.GONE);
                        // The layout manager is set once, so a later page keeps the scroll
                        // position; both listeners are set again after every successful load.
                        if (recyclerView.getLayoutManager() == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
                        }
                        if (adapter == null) {
                            adapter = new CircleListAdapter(this, mCircleListContents);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setData(mCircleListContents);
                        }
                        adapter.setAudit(true);
                        adapter.setCircleListItemClickListener(new CircleListItemClickListener() {
                            @Override
                            public void shareClick(CircleListContent content) {

                            }

                            @Override
                            public void menuDelete(int itemPosition) {

                            }

                            @Override
                            public void menuBandPost(int itemPosition) {

                            }

                            @Override
                            public void menuTop(int itemPosition) {

                            }

                            @Override
                            public void menuElite(int itemPosition) {

                            }

                            @Override
                            public void mediaClick(int mediaPosition, int itemPosition) {
                                // Builds one preview entry for each image of the tapped post. Each
                                // entry gets a zero-size rect at the screen centre as its bounds,
                                // e.g. Rect(540, 960, 540, 960) on a 1080 by 1920 screen.
                                ArrayList<ImageInfo> images = new ArrayList<>();
                                for (int i = 0; i < mCircleListContents.get(itemPosition).getMicro().getImage().size(); i++) {
                                    ImageInfo image = new ImageInfo(mCircleListContents.get(itemPosition).getMicro().getImage().get(i).getUrl());
                                    images.add(image);
                                    Rect bounds = new Rect(CommonUtils.getScreenWidth() / 2, CommonUtils.getScreenHeight() / 2, CommonUtils.getScreenWidth() / 2, CommonUtils.getScreenHeight() / 2);
                                    image.setBounds(bounds);
                                }
                                // The preview opens at the tapped image's index, shows a number
                                // indicator and allows dragging with 0.6f.
                                GPreviewBuilder.from(CirclePostAuditActivity.this)
                                        .setData(images)
                                        .setCurrentIndex(mediaPosition)
                                        .setUserFragment(PicturePreviewFragment.class)
                                        .setDrag(true, 0.6f)
                                        .setSingleFling(true)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .start();
                            }
                        });
                        adapter.setCircleListAuditClickListener(new CircleListAuditClickListener() {
                            @Override
                            public void refuseClick(int itemPosition) {
                                AuditCirclePost(3,itemPosition);
                            }

                            @Override
                            public void agreeClick(int itemPosition) {
                                AuditCirclePost(4,itemPosition);
                            }
                        });
                    } else {
                        loadFailed(msg.arg1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MSG_AUDIT_POSTS:
                try {
                    String result = (String) msg.obj;
                    int state = msg.arg1;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        // On success, page 1 is loaded again as a Refresh, which clears the list
                        // and drops any later pages already loaded; the toast shows before that
                        // answer arrives.
                        currentPage = 1;
                        getCirclePostsAudit(RefreshLayoutEnum.Refresh);
                        Toast.makeText(this, state == 4 ? "同意成功" : "拒绝成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, state == 4 ? "同意失败" : "拒绝失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The state local is out of scope here, so arg1 picks the failure text; a
                    // malformed answer gets the same toast as a refused audit.
                    Log.d(TAG, "handleMessage: " + e.getMessage());
                    Toast.makeText(this, msg.arg1 == 4 ? "同意失败" : "拒绝失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    /**
     * A page that did not come or was refused: the skeleton goes, the pull indicator stops and a
     * load-more asks for the same page again next time.
     */
    private void loadFailed(int mode) {
        mViewSkeletonScreen.hide();
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (mode == RefreshLayoutEnum.LoadMore.ordinal()) {
            // E.g. a pull-up raised the page from 2 to 3; this puts it back to 2, so the next
            // pull-up asks for 3 again.
            currentPage--;
        }
    }
}
