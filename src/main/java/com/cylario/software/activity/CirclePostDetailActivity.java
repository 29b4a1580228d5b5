/*
 * Loads one post from circlePost/{id} and hands it to a CirclePostDetailAdapter. It then fills the
 * same adapter with that post's comments from {post}/comments, 20 per page. load() always restarts
 * the comments at page 1 after the post arrives, and pull-to-refresh repeats load(). Load-more
 * asks for page + 1, and page advances only after a good reply. The detail field gates both the
 * image preview and the comment box. A successfully sent comment reloads the first comment page.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.adapter.CirclePostDetailAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleListContent;
import com.cylario.software.entity.CirclePostDetail;
import com.cylario.software.entity.Comment;
import com.cylario.software.entity.ImageInfo;
import com.cylario.software.entity.User;
import com.cylario.software.fragment.PicturePreviewFragment;
import com.cylario.software.interf.CircleListItemClickListener;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * One circle post with its comments (extra "circleDetailId", a String; "0" = no post). Comments
 * come in pages; a signed-in user can write one.
 */
public class CirclePostDetailActivity extends AppCompatActivity {
    /**
     * Comments requested per page.
     */
    private static final int PAGE_SIZE = 20;

    FontIconView back;
    FontIconView right_icon;
    TextView activity_title;
    ConstraintLayout logo_layout;
    SimpleDraweeView top_logo;
    TextView top_name;
    RecyclerView content_recyclerview;
    ConstraintLayout noData;
    RelativeLayout networkError;
    ConstraintLayout root;
    TextView writeComment;
    FontIconView commentsIcon;
    TextView commentNumber;
    FrameLayout commentNumLayout;
    SmartRefreshLayout refreshLayout;
    SuperLikeLayout superLikeLayout;

    /**
     * Taken from the extra; every request URL is built from it through postUrl.
     */
    private String postId;
    /**
     * Null until load() succeeds; preview and onViewClicked return early while it is null.
     */
    private CirclePostDetail detail;
    /**
     * Comments gathered across pages; a page-1 reply replaces them.
     */
    private final List<Comment> comments = new ArrayList<>();
    private int page = 1;
    private CirclePostDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_post_detail);
        ButterKnife.bind(this);
        // The top bar shows the circle's logo and name in place of a text title.
        logo_layout.setVisibility(View.VISIBLE);
        activity_title.setVisibility(View.GONE);
        top_logo.setImageResource(R.drawable.ic_user3);
        back.setOnClickListener(v -> finish());
        // Built up front, so the post and the comments can be pushed in whenever their replies
        // arrive.
        adapter = new CirclePostDetailAdapter(this);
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

            @Override
            public void mediaClick(int media, int position) {
                preview(media);
            }
        });
        content_recyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        content_recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setOnLoadMoreListener(layout -> loadComments(page + 1));
        postId = getIntent().getStringExtra("circleDetailId");
        // An absent id or "0" means there is no post: the empty view shows and nothing is
        // requested.
        if (TextUtils.isEmpty(postId) || "0".equals(postId)) {
            noData.setVisibility(View.VISIBLE);
            return;
        }
        load();
    }

    private String postUrl() {
        return ServerInfo.serviceIP + ServerInfo.circlePost + "/" + postId;
    }

    private void load() {
        OkHttpUtils.get(postUrl(), null, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishRefresh();
                networkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, String response) {
                // The spinner stops and the network error hides on any reply, even one that turns
                // out unusable.
                refreshLayout.finishRefresh();
                networkError.setVisibility(View.GONE);
                JSONObject json = JSONObject.parseObject(response);
                if (json == null || json.getIntValue("code") != 100000 || json.getJSONObject("data") == null) {
                    noData.setVisibility(View.VISIBLE);
                    return;
                }
                noData.setVisibility(View.GONE);
                detail = json.getJSONObject("data").toJavaObject(CirclePostDetail.class);
                // The header name comes from the first category; with no categories the name is
                // left unchanged.
                if (detail.getCategory() != null && !detail.getCategory().isEmpty()) {
                    top_name.setText(detail.getCategory().get(0).getName());
                }
                adapter.setCirclePostDetail(detail);
                // Comments are fetched only after the post, so each refresh resets them to page 1.
                loadComments(1);
            }
        });
    }

    private void loadComments(int wanted) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(wanted));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        OkHttpUtils.get(postUrl() + "/comments", params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                if (json == null || json.getIntValue("code") != 100000 || json.getJSONObject("data") == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                List<Comment> list = data.getJSONArray("data").toJavaList(Comment.class);
                // Set on any good reply, so the next load-more asks for wanted + 1; a failure
                // leaves page unchanged.
                page = wanted;
                if (wanted == 1) {
                    comments.clear();
                    refreshLayout.resetNoMoreData();
                }
                comments.addAll(list);
                // The end is detected by an empty later page, not a short one. Example: pages of
                // 20, 20 and 5 need a fourth request that returns 0 before the footer shows.
                if (wanted > 1 && list.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // The total is the server's count, which can exceed the comments loaded so far;
                // the badge and the adapter both use it.
                int total = data.getIntValue("total");
                commentNumber.setText(String.valueOf(total));
                // The full accumulated list is handed over each time instead of being appended.
                adapter.setComments(comments);
                adapter.setTotalComments(total);
            }
        });
    }

    /**
     * media is the tapped image's index in the post's image list, and the gallery opens there.
     */
    private void preview(int media) {
        if (detail == null || detail.getMicro() == null || detail.getMicro().getImage() == null) {
            return;
        }
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (CircleListContent.ImageBean bean : detail.getMicro().getImage()) {
            ImageInfo image = new ImageInfo(bean.getUrl());
            // Each image gets a zero-size rect at the screen centre as its animation bounds.
            image.setBounds(new Rect(CommonUtils.getScreenWidth() / 2, CommonUtils.getScreenHeight() / 2, CommonUtils.getScreenWidth() / 2, CommonUtils.getScreenHeight() / 2));
            images.add(image);
        }
        GPreviewBuilder.from(this)
                .setData(images)
                .setCurrentIndex(media)
                .setUserFragment(PicturePreviewFragment.class)
                .setDrag(true, 0.6f)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /** writeComment: signed out → sign-in; signed in → a box whose text is posted as a comment. */
    public void onViewClicked(View view) {
        if (detail == null) {
            return;
        }
        if (User.getInstance() == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return;
        }
        // The dialog holds only this EditText; the cancel button just dismisses it.
        EditText input = new EditText(this);
        input.setHint("写评论");
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> sendComment(input.getText().toString().trim()))
                .show();
    }

    private void sendComment(String content) {
        // Input that was empty or only spaces is rejected here, because the caller trims it before
        // passing it in.
        if (content.isEmpty()) {
            ToastUtils.show("您还未输入任何内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        OkHttpUtils.post(postUrl() + "/comments", params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtils.show("评论失败");
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // Only code 100000 counts as sent. On failure the server's msg is shown when
                // present, otherwise "评论失败".
                if (json != null && json.getIntValue("code") == 100000) {
                    ToastUtils.show("评论成功");
                    // Reloading page 1 refreshes both the list and the total badge.
                    loadComments(1);
                } else {
                    ToastUtils.show(json != null && json.getString("msg") != null ? json.getString("msg") : "评论失败");
                }
            }
        });
    }
}
