/*
 * Audio detail screen. The play button follows the bound playback service, and load fetches the
 * audio details and then its comments in a nested request. The service binder arrives through the
 * listener set before super.onCreate. The binder, the button and the audio url can become ready in
 * any order, so showPlaying is called from the listener, onResume, the button and load. Refreshing
 * or posting a comment calls load again, which rebuilds all rows.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.entity.Comment;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.service.FloatingPlayService;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;
import com.hjq.toast.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;

/** 音频详情：extra "audioId"；音频信息和评论，标题栏的播放键经音频播放服务播放/暂停 */
public class AudioDetailActivity extends BaseAudioActivity {
    QMUITopBarLayout activityTitle;
    ImageView divideOne;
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

    private final DetailTextAdapter adapter = new DetailTextAdapter();
    private int audioId;
    private int commentsPosition;
    /**
     * Null until the service connects.
     */
    private FloatingPlayService.PlayerBinder player;
    Button play;
    /**
     * url and title identify this audio to the player; both come from the detail reply.
     */
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, where BaseAudioActivity binds the service and later hands the
        // binder to this listener.
        setmOnServiceConnectionListener(p -> {
            player = (FloatingPlayService.PlayerBinder) p;
            showPlaying();
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        ButterKnife.bind(this);
        audioId = getIntent().getIntExtra("audioId", 0);
        activityTitle.addLeftBackImageButton().setOnClickListener(v -> finish());
        play = activityTitle.addRightTextButton(getString(R.string.tvradio_play), View.generateViewId());
        play.setOnClickListener(v -> {
            // Pauses when the service is already playing this url and title, and otherwise starts
            // it. A false return from play shows the cannot-play toast.
            if (player.isPlaying(url, title)) {
                player.pause();
            } else if (!player.play(url, title)) {
                ToastUtils.show(getString(R.string.tvradio_cannot_play));
            }
            showPlaying();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPlaying();
    }

    /** 播放键按播放服务的状态显示：服务正在播放本音频时为"暂停" */
    private void showPlaying() {
        if (play != null && player != null) {
            // The label comes from the service's state for this audio's url and title, not from a
            // local flag.
            play.setText(player.isPlaying(url, title) ? R.string.tvradio_pause : R.string.tvradio_play);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.refresh) {
            load();
        } else if (id == R.id.commentNumLayout) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(commentsPosition, 0);
        } else if (id == R.id.writeComment) {
            DetailHelper.writeComment(this, audioId, this::load);
        }
    }

    private void load() {
        // This local url is the request URL and shadows the audio-url field. The comments request
        // below appends /comments to it.
        String url = ServerInfo.serviceIP + ServerInfo.contentDetail + audioId;
        OkHttpUtils.get(url, null, DetailHelper.callback(this, body -> {
            refreshLayout.finishRefresh();
            networkError.setVisibility(body == null ? View.VISIBLE : View.GONE);
            JSONObject data = DetailHelper.ok(body) ? body.getJSONObject("data") : null;
            // The no-data view shows only when a reply arrived but failed the check or had no
            // data. A null reply shows the network error view instead.
            noData.setVisibility(body != null && data == null ? View.VISIBLE : View.GONE);
            if (data == null) {
                return;
            }
            activityTitle.setTitle(data.getString("title"));
            this.url = data.getString("url");
            title = data.getString("title");
            showPlaying();
            commentNumber.setText(String.valueOf(data.getIntValue("comment")));
            List<CharSequence> rows = new ArrayList<>();
            rows.add(DetailHelper.title(data.getString("title")));
            rows.add(TimeUtil.formatDateTime(data.getString("publish_at")) + "  " + data.getIntValue("view") + "次收听");
            rows.add(data.getString("des") == null ? "" : data.getString("des"));
            // Title, meta and description fill indices 0 to 2, so the 评论 header sits at 3.
            commentsPosition = rows.size();
            rows.add("评论 " + data.getIntValue("comment"));
            adapter.setRows(rows);
            // Comments are requested only after the details succeed. They are appended to a copy
            // of rows, so the head rows stay unchanged.
            OkHttpUtils.get(url + "/comments", null, DetailHelper.callback(this, reply -> {
                if (DetailHelper.ok(reply)) {
                    // The comment list is read from data.data as a JSON string and parsed into
                    // Comment objects.
                    List<Comment> comments = JSON.parseArray(reply.getJSONObject("data").getString("data"), Comment.class);
                    List<CharSequence> all = new ArrayList<>(rows);
                    all.addAll(comments.isEmpty() ? Collections.singletonList("暂无评论") : DetailHelper.commentRows(comments));
                    adapter.setRows(all);
                }
            }));
        }));
    }
}
