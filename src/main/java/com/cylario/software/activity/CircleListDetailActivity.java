/*
 * Loads a circle's info, then its posts page by page, into a RecyclerView. The layout is a single
 * list or a two-column waterfall, depending on the circle's display type. loadDetail fetches /info
 * and, on success, always restarts the posts at page 1. loadPosts tracks page and lastPage and
 * appends a foot row to the final page. showList builds the adapter once and later loads reuse it;
 * it is reset to null only when a child screen reports a display-type change. Pull-to-refresh and
 * returns from the center or composer screens all go through loadDetail.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.adapter.CircleListAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleListContent;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.entity.ImageInfo;
import com.cylario.software.fragment.PicturePreviewFragment;
import com.cylario.software.interf.CircleListItemClickListener;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * One circle (extra "circleLitterDetailId", its category id as a String): its published posts as a
 * list or a waterfall, with entries to the circle's summary and to the post composer.
 */
public class CircleListDetailActivity extends AppCompatActivity {
    /**
     * Page length requested from the server; any page shorter than this is treated as the last.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One request code serves both the center screen and the composer; any result from either
     * triggers a reload.
     */
    private static final int REQUEST_CHILD = 2;

    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.top_logo)
    SimpleDraweeView top_logo;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    @BindView(R.id.networkError)
    RelativeLayout networkError;

    /**
     * Read once in onCreate and inserted into every request URL.
     */
    private String categoryId;
    /**
     * Null until the first good /info reply. The center and post buttons do nothing before then.
     */
    private CircleLitterDetail detail;
    private CircleListAdapter adapter;
    /**
     * Backing list handed to the adapter; once the last page has loaded it ends with a synthetic
     * foot row.
     */
    private final List<CircleListContent> posts = new ArrayList<>();
    /**
     * Last page loaded successfully. It changes only on a good reply, so a failed load-more asks
     * for the same page again.
     */
    private int page = 1;
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list_detail);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        categoryId = getIntent().getStringExtra("circleLitterDetailId");
        refreshLayout.setOnRefreshListener(layout -> loadDetail());
        // Once the last page is in, further pulls show the no-more-data footer instead of sending
        // a request.
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (lastPage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                loadPosts(page + 1);
            }
        });
        loadDetail();
    }

    @OnClick({R.id.back, R.id.center, R.id.post})
    public void onViewClicked(View view) {
        // Skipped when CommonUtils.isFastDoubleClick(500) reports a rapid repeat.
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        if (view.getId() == R.id.back) {
            finish();
        } else if (detail != null && view.getId() == R.id.center) {
            Intent it = new Intent(this, CircleCenterActivity.class);
            Bundle bundle = new Bundle();
            // The whole detail object is sent as a Serializable, wrapped in a Bundle under the key
            // "Bundle".
            bundle.putSerializable("CircleLitterDetail", detail);
            it.putExtra("Bundle", bundle);
            startActivityForResult(it, REQUEST_CHILD);
        } else if (detail != null && view.getId() == R.id.post) {
            Intent it = new Intent(this, CirclePostActivity.class);
            // The category id goes out as a String, the same form in which this screen receives
            // its own id.
            it.putExtra("categoryId", String.valueOf(detail.getCategory_id()));
            it.putExtra("name", detail.getName());
            it.putExtra("icon", detail.getIcon());
            startActivityForResult(it, REQUEST_CHILD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, including a cancel, so changes made in the child screen appear
        // here.
        if (requestCode == REQUEST_CHILD) {
            if (resultCode == CircleFunctionActivity.CHANGE_SHOW_TYPE) {
                // the display type changed: the next load builds a new adapter and layout manager
                adapter = null;
            }
            loadDetail();
        }
    }

    private void loadDetail() {
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.Circle + categoryId + "/info", null, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishRefresh();
                networkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // Any reply other than code 100000 with a data object stops the spinner and shows
                // the empty view.
                if (json == null || json.getIntValue("code") != 100000 || json.getJSONObject("data") == null) {
                    refreshLayout.finishRefresh();
                    noData.setVisibility(View.VISIBLE);
                    return;
                }
                networkError.setVisibility(View.GONE);
                // Stored before loadPosts runs, because showList reads the display type and admin
                // flag from it.
                detail = json.getJSONObject("data").toJavaObject(CircleLitterDetail.class);
                activity_title.setText(detail.getName());
                int size = CommonUtils.dip2px(32);
                CommonUtils.showSimpleDraweeView(top_logo, size, size, detail.getIcon(), R.drawable.ic_user3);
                // Every successful info load restarts the posts from page 1.
                loadPosts(1);
            }
        });
    }

    private void loadPosts(int wanted) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(wanted));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        // A fixed status filter sent with every page request.
        params.put("status", "4");
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.Circle + categoryId + "/practice/list", params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                networkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, String response) {
                // The refresh spinner stops on any reply; load-more is finished further down,
                // according to the outcome.
                refreshLayout.finishRefresh();
                JSONObject json = JSONObject.parseObject(response);
                if (json == null || json.getIntValue("code") != 100000 || json.getJSONObject("data") == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The posts sit in the reply at data.data.
                List<CircleListContent> list = json.getJSONObject("data").getJSONArray("data").toJavaList(CircleListContent.class);
                page = wanted;
                // Example with PAGE_SIZE 20: a page of 20 keeps loading enabled. A page of 7 is
                // the last; it gains a foot row and adds 8 items.
                lastPage = list.size() < PAGE_SIZE;
                if (lastPage) {
                    CircleListContent foot = new CircleListContent();
                    foot.setIs_foot(CircleListAdapter.TYPE_FOOT);
                    list.add(foot);
                }
                // A page-1 load replaces everything and clears the no-more-data state left by an
                // earlier pass.
                if (wanted == 1) {
                    posts.clear();
                    refreshLayout.resetNoMoreData();
                }
                // Start index for the range-insert notification, taken after any clear.
                int from = posts.size();
                // Three paths. With no adapter yet (first load, or after a display-type change),
                // one is built. A page-1 reload replaces the data. A later page is appended and
                // notified as an inserted range.
                if (adapter == null) {
                    posts.addAll(list);
                    showList();
                } else if (wanted == 1) {
                    posts.addAll(list);
                    adapter.setData(posts);
                } else {
                    adapter.addData(list);
                    adapter.notifyItemRangeInserted(from, list.size());
                }
                // The no-more-data footer follows only a load-more; a short first page just
                // finishes normally.
                if (lastPage && wanted > 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Example: an empty first page leaves only the foot row in posts (size 1) with
                // lastPage true, so the empty view shows.
                noData.setVisibility(posts.size() <= 1 && lastPage ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Runs only while adapter is null, and reads detail, so it relies on loadDetail having
     * succeeded first.
     */
    private void showList() {
        adapter = new CircleListAdapter(this);
        adapter.setDisplay_type(detail.getDisplay_type());
        adapter.setIs_admin_or_super(detail.getIs_super());
        adapter.setCircleListItemClickListener(new CircleListItemClickListener() {
            @Override
            public void menuTop(int position) {
            }

            @Override
            public void menuElite(int position) {
            }

            @Override
            public void menuBandPost(int position) {
            }

            @Override
            public void menuDelete(int position) {
            }

            @Override
            public void shareClick(CircleListContent circleListContent) {
            }

            // position indexes posts, the same list the adapter displays.
            @Override
            public void mediaClick(int media, int position) {
                preview(posts.get(position), media);
            }
        });
        // The waterfall type uses two staggered vertical columns; every other type uses one
        // vertical list.
        recyclerView.setLayoutManager(detail.getDisplay_type() == CircleListAdapter.TYPE_WATERFALL
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setData(posts);
    }

    private void preview(CircleListContent content, int media) {
        // Posts without micro images open no preview.
        if (content.getMicro() == null || content.getMicro().getImage() == null) {
            return;
        }
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (CircleListContent.ImageBean bean : content.getMicro().getImage()) {
            ImageInfo image = new ImageInfo(bean.getUrl());
            // Each image's open and close animation starts from a zero-size rect at the screen
            // centre, since no thumbnail bounds are measured.
            image.setBounds(new Rect(CommonUtils.getScreenWidth() / 2, CommonUtils.getScreenHeight() / 2, CommonUtils.getScreenWidth() / 2, CommonUtils.getScreenHeight() / 2));
            images.add(image);
        }
        // Opens the gallery at the tapped image's index, with drag-to-dismiss, single fling and a
        // numeric page indicator.
        GPreviewBuilder.from(this)
                .setData(images)
                .setCurrentIndex(media)
                .setUserFragment(PicturePreviewFragment.class)
                .setDrag(true, 0.6f)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
