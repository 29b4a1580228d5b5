/*
 * Article detail screen built as a list of text rows. load fetches the article, and show turns it
 * into head rows (title, time and read count, HTML body, comment header) before asking
 * DetailHelper for comments. showComments then redraws the head rows plus all collected comments.
 * Refresh, retry and posting a comment all go back through load. follow and share read the
 * merchant JSON stored in article, so they do nothing until an article has loaded.
 */
package com.cylario.software.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.dialog.ShareDialog;
import com.cylario.software.entity.Comment;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/** 文章详情（样式 1）：extra "articleId" */
public class ArticleDetailActivity02 extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView writeComment;
    FontIconView commentsIcon;
    TextView commentNumber;
    FrameLayout commentNumLayout;
    SmartRefreshLayout refreshLayout;
    ImageView imgBack;
    SimpleDraweeView logo;
    SimpleDraweeView organizationLogo;
    TextView organization;
    TextView attentionIcon;
    RelativeLayout organizationLayout;
    ImageView imgMore;
    RelativeLayout titleBar;
    FrameLayout root;
    LinearLayout noData;
    RelativeLayout networkError;
    FrameLayout fl;
    SuperLikeLayout superLikeLayout;
    LinearLayout ll_bottomBar;

    private final DetailTextAdapter adapter = new DetailTextAdapter();
    private int articleId;
    private JSONObject article;
    /**
     * Index of the 评论 header row, used to scroll to the comments.
     */
    private int commentsPosition;
    /**
     * Head rows of the current article, kept so each page of comments can be appended after them.
     */
    private List<CharSequence> headRows;
    /**
     * Collects comments across pages. show clears it, so a reload starts from the first page.
     */
    private final List<Comment> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        articleId = getIntent().getIntExtra("articleId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        // DetailHelper appends further comment pages to comments and redraws through showComments.
        refreshLayout.setOnLoadMoreListener(layout -> DetailHelper.loadComments(this, articleId, refreshLayout, comments, this::showComments));
        imgBack.setOnClickListener(v -> finish());
        imgMore.setOnClickListener(v -> share());
        attentionIcon.setOnClickListener(v -> follow());
        load();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.refresh) {
            load();
        } else if (id == R.id.commentNumLayout) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(commentsPosition, 0);
        } else if (id == R.id.writeComment) {
            // After a comment is posted the whole article reloads, which refreshes the count and
            // the comment list.
            DetailHelper.writeComment(this, articleId, this::load);
        }
    }

    private void load() {
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.getArticleDetail + articleId, null, DetailHelper.callback(this, body -> {
            refreshLayout.finishRefresh();
            // A null body is treated as a network failure. A body that fails the check, or has no
            // data, shows the no-data view instead.
            networkError.setVisibility(body == null ? View.VISIBLE : View.GONE);
            boolean found = DetailHelper.ok(body) && body.getJSONObject("data") != null;
            noData.setVisibility(body != null && !found ? View.VISIBLE : View.GONE);
            if (found) {
                show(body.getJSONObject("data"));
            }
        }));
    }

    private void show(JSONObject data) {
        article = data;
        // When either author_info or merchant is missing, the organization bar is hidden.
        JSONObject merchant = data.getJSONObject("author_info") == null ? null : data.getJSONObject("author_info").getJSONObject("merchant");
        organizationLayout.setVisibility(merchant == null ? View.GONE : View.VISIBLE);
        if (merchant != null) {
            organization.setText(merchant.getString("name"));
            if (!TextUtils.isEmpty(merchant.getString("logo"))) {
                ImageLoader.showThumb(Uri.parse(merchant.getString("logo")), organizationLogo, 0, 0);
            }
            attentionIcon.setText(merchant.getIntValue("is_follow") == 1 ? "已关注" : "关注");
        }
        commentNumber.setText(String.valueOf(data.getIntValue("comment")));
        List<CharSequence> rows = new ArrayList<>();
        rows.add(DetailHelper.title(data.getString("title")));
        // For example, when view is 120 this row is the formatted publish time followed by "
        // 120阅读".
        rows.add(TimeUtil.formatDateTime(data.getString("publish_at")) + "  " + data.getIntValue("view") + "阅读");
        JSONObject body = data.getJSONObject("article");
        String html = body == null ? null : body.getString("content");
        // Missing HTML still adds an empty row, so the header index does not shift.
        rows.add(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
        // Taken before the header is added. Title, meta and body fill indices 0 to 2, so the 评论
        // row is at 3.
        commentsPosition = rows.size();
        rows.add("评论 " + data.getIntValue("comment"));
        adapter.setRows(rows);
        headRows = rows;
        comments.clear();
        // Re-enables paging so comments can load again after an earlier end-of-data state.
        refreshLayout.resetNoMoreData();
        DetailHelper.loadComments(this, articleId, refreshLayout, comments, this::showComments);
    }

    private void showComments() {
        List<CharSequence> all = new ArrayList<>(headRows);
        // An empty comment list shows a single 暂无评论 row instead.
        all.addAll(comments.isEmpty() ? java.util.Collections.singletonList("暂无评论") : DetailHelper.commentRows(comments));
        adapter.setRows(all);
    }

    private void follow() {
        JSONObject merchant = article == null || article.getJSONObject("author_info") == null ? null
                : article.getJSONObject("author_info").getJSONObject("merchant");
        if (merchant == null) {
            return;
        }
        // A merchant already followed (is_follow 1) is unfollowed; any other value is followed.
        boolean follow = merchant.getIntValue("is_follow") != 1;
        DetailHelper.attention(this, merchant.getIntValue("id"), follow, data -> {
            // The stored merchant JSON changes only after the request succeeds, so the next tap
            // toggles the other way.
            merchant.put("is_follow", follow ? 1 : 0);
            attentionIcon.setText(follow ? "已关注" : "关注");
        });
    }

    private void share() {
        if (article == null) {
            return;
        }
        ShareDialog dialog = ShareDialog.getInstance(false, false);
        // The title serves as both share title and text. The link is the content page built from
        // articleId.
        dialog.setShareHandler(platform -> DetailHelper.share(this, platform, article.getString("title"),
                article.getString("title"), DetailHelper.contentPage(articleId), article.getString("cover")));
        dialog.show(getSupportFragmentManager(), "share");
    }
}
