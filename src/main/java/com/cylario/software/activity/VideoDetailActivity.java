/*
 * Video detail screen for either one video or a collection, chosen by "isVideoCollection", which
 * also decides which id contentId holds. load rebuilds the adapter and chains requests: detail;
 * for a collection, the first episodes page, which plays episode one; then related content; then
 * comments. This keeps each part set on the adapter after the one before it. The raw detail JSON
 * in content and the typed detail object are both kept, and updated from comment, like and collect
 * replies.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cylario.software.R;
import com.cylario.software.adapter.VideoCollectionContentsAdapter;
import com.cylario.software.adapter.VideoRecyclerType2Adapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.FontIconView_live;
import com.cylario.software.dialog.ShareDialog;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.entity.Comment;
import com.cylario.software.entity.User;
import com.cylario.software.entity.VideoCollectionContent;
import com.cylario.software.entity.VideoCollectionDetail;
import com.cylario.software.entity.VideoDetail;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/** 视频详情（样式 1）：extra "videoId"，或 "isVideoCollection" + "videoCollectionId"（合集） */
public class VideoDetailActivity extends AppCompatActivity {
    AliyunVodPlayerView aliyunVodPlayerView;
    SimpleDraweeView organizationLogo;
    TextView organization;
    TextView time;
    TextView attention;
    RelativeLayout organizationLayout;
    RecyclerView recyclerView;
    TextView writeComment;
    ImageView commentsIcon;
    TextView commentNumber;
    FrameLayout commentNumLayout;
    LinearLayout bottom;
    SmartRefreshLayout refreshLayout;
    RelativeLayout noData;
    TextView refresh;
    RelativeLayout networkError;
    RelativeLayout root;
    SuperLikeLayout superLikeLayout;
    FontIconView_live demand_horizon_back;
    FontIconView demand_horizon_more;
    ConstraintLayout video_list_layout;
    FontIconView video_list_layout_close;
    TextView video_list_layout_title;
    TextView video_list_layout_count;
    RecyclerView video_list_layout_recycleview;

    /**
     * Episodes requested per page in loadEpisodes.
     */
    private static final int EPISODE_PAGE_SIZE = 10;

    private VideoRecyclerType2Adapter adapter;
    private boolean isVideoCollection;
    /** 视频 id 或合集 id */
    private int contentId;
    private JSONObject content;
    private VideoDetail videoDetail;
    private VideoCollectionDetail collectionDetail;
    /**
     * Last loaded episodes page, 0 before any; episodeLastPage holds the server's last_page.
     */
    private int episodePage;
    private int episodeLastPage;
    /**
     * Number of related items, used by scrollToComments to skip past them.
     */
    private int postCount;
    /**
     * Comments accumulated across pages; the adapter is given a copy after each load.
     */
    private final List<Comment> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        isVideoCollection = getIntent().getBooleanExtra("isVideoCollection", false);
        // Both kinds share contentId, so every url() call targets whichever was opened; a missing
        // extra gives 0.
        contentId = isVideoCollection ? getIntent().getIntExtra("videoCollectionId", 0) : getIntent().getIntExtra("videoId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more starts disabled; its listener fetches the next comments page, while refresh
        // reruns the whole chain.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        refreshLayout.setOnLoadMoreListener(layout -> loadComments());
        load();
    }

    /**
     * Builds an adapter with every callback wired; load calls it each time, so a refresh starts
     * from an empty list.
     */
    private VideoRecyclerType2Adapter newAdapter() {
        VideoRecyclerType2Adapter a = new VideoRecyclerType2Adapter(this);
        // Related items open another instance of this activity, either as a video or as a
        // collection.
        a.setVideoItemClickListener(c -> open(c, false));
        a.setmVideoCollectionItemClickListener(c -> open(c, true));
        a.setOnPraiseVideo(like -> praise());
        a.setOnCollectVideo(this::collect);
        a.setOnShareVideo(this::share);
        a.setOnCommentsVideo(this::scrollToComments);
        a.setmOnVideoCollectionListLoadMore(this::loadEpisodes);
        a.setmOnVideoCollectionItemClickAndAllClick(new VideoRecyclerType2Adapter.OnVideoCollectionItemClickAndAllClick() {
            @Override
            public void ItemClick(VideoCollectionContent videoCollectionContent, int position) {
                playEpisode(videoCollectionContent, position);
            }

            @Override
            public void AllClick() {
                showEpisodePanel();
            }
        });
        a.setOnPraise(new VideoRecyclerType2Adapter.OnPraise() {
            @Override
            public void praiseItem(Comment comment, View like) {
                praiseComment(comment);
            }

            @Override
            public void deleteItem(Comment comment, View delete) {
                // 项目中没有删除评论的接口
            }
        });
        a.setOnItemReply(comment -> {
            Intent intent = new Intent(this, CommentDetailActivity.class);
            intent.putExtra("commentId", comment.getId());
            // The same comment id goes in both extras.
            intent.putExtra("scrollToCommentId", comment.getId());
            startActivity(intent);
        });
        return a;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.attention) {
            follow();
        } else if (id == R.id.refresh) {
            load();
        } else if (id == R.id.commentNumLayout) {
            scrollToComments();
        } else if (id == R.id.demand_horizon_back) {
            // In landscape, back only forces portrait; it does not close the screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.demand_horizon_more) {
            share();
        } else if (id == R.id.video_list_layout_close) {
            video_list_layout.setVisibility(View.GONE);
        } else if (id == R.id.writeComment) {
            // afterComment is passed as the completion callback, to refetch the count and reload
            // comments.
            DetailHelper.writeComment(this, contentId, this::afterComment);
        }
        // video_list_layout：面板本身，吃掉点击
    }

    private String url(String tail) {
        // The path is contentDetail followed directly by the id and a tail such as "/episodes" or
        // "/related"; an empty tail gives the detail itself.
        return ServerInfo.serviceIP + ServerInfo.contentDetail + contentId + tail;
    }

    /** 详情 → （合集的第一页选集）→ 相关内容 → 评论，依次请求，保证适配器的设置顺序 */
    private void load() {
        // A new adapter each load drops the previous detail, episodes, related items and comments
        // before the replies arrive.
        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
        OkHttpUtils.get(url(""), null, DetailHelper.callback(this, body -> {
            // The refresh animation ends on any reply; a null body shows the network error view
            // instead.
            refreshLayout.finishRefresh();
            networkError.setVisibility(View.GONE);
            if (body == null) {
                networkError.setVisibility(View.VISIBLE);
                return;
            }
            // A reply that is not ok shows the no-data view and stops the chain.
            JSONObject data = DetailHelper.ok(body) ? body.getJSONObject("data") : null;
            noData.setVisibility(data == null ? View.VISIBLE : View.GONE);
            if (data == null) {
                return;
            }
            content = data;
            showAuthor(data);
            commentNumber.setText(String.valueOf(data.getIntValue("comment")));
            if (isVideoCollection) {
                collectionDetail = data.toJavaObject(VideoCollectionDetail.class);
                adapter.setVideoCollectionDetail(collectionDetail);
                // Resetting to 0 makes loadEpisodes treat the next reply as the first page.
                episodePage = 0;
                loadEpisodes();
            } else {
                videoDetail = data.toJavaObject(VideoDetail.class);
                adapter.setVideoDetail(videoDetail);
                play(data);
                loadRelated();
            }
        }));
    }

    private void showAuthor(JSONObject data) {
        JSONObject merchant = merchant();
        organizationLayout.setVisibility(merchant == null ? View.GONE : View.VISIBLE);
        if (merchant != null) {
            organization.setText(merchant.getString("name"));
            // The logo is loaded only when the merchant has one; otherwise the view keeps its
            // current image.
            if (!TextUtils.isEmpty(merchant.getString("logo"))) {
                ImageLoader.showThumb(Uri.parse(merchant.getString("logo")), organizationLogo, 0, 0);
            }
            // is_follow 1 means followed; follow() flips this same field.
            attention.setText(merchant.getIntValue("is_follow") == 1 ? "已关注" : "关注");
        }
        time.setText(TimeUtil.formatDateTime(data.getString("publish_at")));
    }

    private JSONObject merchant() {
        // Reads from content, so this returns null until a detail reply has been stored.
        JSONObject author = content == null ? null : content.getJSONObject("author_info");
        return author == null ? null : author.getJSONObject("merchant");
    }

    private void play(JSONObject data) {
        JSONObject video = data.getJSONObject("video");
        // Without a URL the player keeps its current source.
        if (video != null && !TextUtils.isEmpty(video.getString("url"))) {
            UrlSource source = new UrlSource();
            source.setUri(video.getString("url"));
            aliyunVodPlayerView.setLocalSource(source);
        }
    }

    /** 合集选集的下一页；第一页之后接着请求相关内容 */
    private void loadEpisodes() {
        // Stops once the last page is loaded; with episodePage 0 the first request always goes
        // out.
        if (episodePage > 0 && episodePage >= episodeLastPage) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Asks for the page after the last loaded one; the reply's current_page then becomes
        // episodePage.
        params.put("page", String.valueOf(episodePage + 1));
        params.put("page_size", String.valueOf(EPISODE_PAGE_SIZE));
        OkHttpUtils.get(url("/episodes"), params, DetailHelper.callback(this, body -> {
            if (!DetailHelper.checkOrToast(body)) {
                return;
            }
            JSONObject page = body.getJSONObject("data");
            List<VideoCollectionContent> list = JSON.parseArray(page.getString("data"), VideoCollectionContent.class);
            episodeLastPage = page.getIntValue("last_page");
            // Must be read before episodePage is overwritten on the next line.
            boolean first = episodePage == 0;
            episodePage = page.getIntValue("current_page");
            if (first) {
                adapter.setmVideoCollectionContents(list);
                if (!list.isEmpty()) {
                    // The first episode starts playing as soon as the first page arrives.
                    playEpisode(list.get(0), 0);
                }
                // Related content is requested only after the first page, keeping the chain order;
                // later pages only extend the list.
                loadRelated();
            } else {
                adapter.addVideoCollectionContents(list);
            }
        }));
    }

    private void playEpisode(VideoCollectionContent episode, int position) {
        // The episode's source comes from its own detail request, and play runs when that reply
        // arrives; the tapped position is set on the adapter right away.
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.contentDetail + episode.getId(), null, DetailHelper.callback(this, body -> {
            if (DetailHelper.checkOrToast(body)) {
                play(body.getJSONObject("data"));
            }
        }));
        // Sets the same list again together with the tapped position.
        adapter.setmVideoCollectionContents(adapter.getmVideoCollectionContents(), position);
    }

    private void showEpisodePanel() {
        List<VideoCollectionContent> list = adapter.getmVideoCollectionContents();
        // Relies on collectionDetail, which exists only after a collection's detail reply.
        video_list_layout_title.setText(collectionDetail.getTitle());
        video_list_layout_count.setText("共" + collectionDetail.getVideo_collection_count() + "个视频");
        // The panel shows the episodes loaded so far, in a two-column grid.
        VideoCollectionContentsAdapter all = new VideoCollectionContentsAdapter(this, list);
        all.setItemClickListener((episode, position) -> {
            playEpisode(episode, position);
            video_list_layout.setVisibility(View.GONE);
        });
        video_list_layout_recycleview.setLayoutManager(new GridLayoutManager(this, 2));
        video_list_layout_recycleview.setAdapter(all);
        video_list_layout.setVisibility(View.VISIBLE);
    }

    private void loadRelated() {
        OkHttpUtils.get(url("/related"), null, DetailHelper.callback(this, body -> {
            if (DetailHelper.ok(body)) {
                List<ColumnContent> related = JSON.parseArray(body.getString("data"), ColumnContent.class);
                // If the related request fails, postCount keeps its previous value.
                postCount = related.size();
                adapter.setPostContents(related);
            }
            // Comments load whether or not the related request succeeded.
            reloadComments();
        }));
    }

    /** 评论从第 1 页起 */
    private void reloadComments() {
        // Clears accumulated comments and the no-more-data state before loading again.
        comments.clear();
        refreshLayout.resetNoMoreData();
        loadComments();
    }

    /** 评论的下一页（上拉加载更多） */
    private void loadComments() {
        DetailHelper.loadComments(this, contentId, refreshLayout, comments, () -> {
            // The total comes from content, which afterComment keeps current.
            adapter.setTotalComments(content.getIntValue("comment"));
            // Passes a copy, so later changes to comments do not reach the list the adapter was
            // given.
            adapter.setComments(new ArrayList<>(comments));
        });
    }

    /** 写评论成功后：重新取评论数，再从第 1 页加载评论 */
    private void afterComment() {
        OkHttpUtils.get(url(""), null, DetailHelper.callback(this, body -> {
            if (DetailHelper.ok(body)) {
                int count = body.getJSONObject("data").getIntValue("comment");
                // The count is written into content as well as the typed detail, so loadComments
                // and the header agree.
                content.put("comment", count);
                commentNumber.setText(String.valueOf(count));
                if (isVideoCollection) {
                    collectionDetail.setComment(count);
                } else {
                    videoDetail.setComment(count);
                }
            }
            reloadComments();
        }));
    }

    private void scrollToComments() {
        // Comments start after the detail row, an episodes row when the adapter has an episode
        // list, and one row per related item; a collection with 4 related items scrolls to
        // position 1 + 1 + 4 = 6.
        int header = 1 + (adapter.getmVideoCollectionContents() != null ? 1 : 0) + postCount;
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(header, 0);
    }

    private void open(ColumnContent c, boolean collection) {
        // getClass() opens a new instance of this same activity.
        Intent intent = new Intent(this, getClass());
        if (collection) {
            intent.putExtra("isVideoCollection", true);
            intent.putExtra("videoCollectionId", c.getId());
        } else {
            intent.putExtra("videoId", c.getId());
        }
        startActivity(intent);
    }

    private void praise() {
        // The current like state decides the request: liked content is sent false, to unlike it.
        boolean liked = isVideoCollection ? collectionDetail.getIs_likes() == 1 : videoDetail.getIs_likes() == 1;
        DetailHelper.likeContent(this, contentId, !liked, data -> {
            if (isVideoCollection) {
                collectionDetail.setIs_likes(data.getIntValue("is_likes"));
                collectionDetail.setLike(data.getIntValue("like"));
                adapter.setVideoCollectionDetail(collectionDetail);
            } else {
                videoDetail.setIs_likes(data.getIntValue("is_likes"));
                videoDetail.setLike(data.getIntValue("like"));
                adapter.setVideoDetail(videoDetail);
            }
        });
    }

    /** 收藏 / 取消收藏：未登录去登录；按回复重画收藏图标 */
    private void collect() {
        // With no signed-in user, it opens login and changes nothing else.
        if (User.getInstance() == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return;
        }
        boolean collected = isVideoCollection ? collectionDetail.getIs_collection() == 1 : videoDetail.getIs_collection() == 1;
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(contentId));
        // type "0" removes the collect and "1" adds it, based on the current state.
        params.put("type", collected ? "0" : "1");
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.contentCollect, params, DetailHelper.callback(this, body -> {
            if (!DetailHelper.checkOrToast(body)) {
                return;
            }
            // The reply's is_collection replaces the local flag rather than flipping it.
            int state = body.getJSONObject("data").getIntValue("is_collection");
            if (isVideoCollection) {
                collectionDetail.setIs_collection(state);
                adapter.setVideoCollectionDetail(collectionDetail);
            } else {
                videoDetail.setIs_collection(state);
                adapter.setVideoDetail(videoDetail);
            }
        }));
    }

    private void praiseComment(Comment comment) {
        // Passes whether fabulous is non-zero; the reply's fabulous and like_count then replace
        // the comment's fields.
        DetailHelper.likeComment(this, comment.getId(), comment.getFabulous() != 0, data -> {
            comment.setFabulous(data.getIntValue("fabulous"));
            comment.setLike_count(data.getIntValue("like_count"));
            adapter.notifyDataSetChanged();
        });
    }

    private void follow() {
        JSONObject merchant = merchant();
        if (merchant == null) {
            return;
        }
        // The target is the opposite of the current is_follow; the local flag and label change
        // only in the callback.
        boolean follow = merchant.getIntValue("is_follow") != 1;
        DetailHelper.attention(this, merchant.getIntValue("id"), follow, data -> {
            merchant.put("is_follow", follow ? 1 : 0);
            attention.setText(follow ? "已关注" : "关注");
        });
    }

    private void share() {
        // Does nothing until a detail reply has filled content.
        if (content == null) {
            return;
        }
        ShareDialog dialog = ShareDialog.getInstance(false, false);
        dialog.setShareHandler(platform -> DetailHelper.share(this, platform, content.getString("title"),
                content.getString("des"), DetailHelper.contentPage(contentId), content.getString("cover")));
        dialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    protected void onDestroy() {
        // Releases the player view together with the activity.
        aliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }
}
