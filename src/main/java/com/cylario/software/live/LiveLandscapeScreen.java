/*
 * Holds the shared logic of the landscape live screens. onCreate creates one player on
 * lebSurfaceView and requests the room. onRoom fills the header, state overlay and chat tab, then
 * fetches the play key. play() starts the stream only when the room is live with a running stream.
 * onStop stops the player and onRestart calls play() again, so leaving and returning restarts the
 * stream. Clicks go through onViewClicked to follow, the anchor page or sharing, and each needs
 * the room to be loaded. Subclasses supply the layout and the anchor-away text view.
 */
package com.cylario.software.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.BaseAudioActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.WebViewActivity;
import com.cylario.software.dialog.ShareLivePosterDialog01;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.User;
import com.cylario.software.fragment.LiveChatFragment;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.Call;

/**
 * What the two landscape live rooms (LiveDetailActivity, TrtcLiveAudienceLandscapeActivity) share,
 * found by their common view ids: the room (loaded as TCAudiencePortraitActivity does, from
 * "streamName" / "roomId"), its state over the player, the stream, the chat tab, follow, the
 * anchor's page and sharing.
 */
public abstract class LiveLandscapeScreen extends BaseAudioActivity {

    /**
     * Set by onRoom for every room that loads, including a full one; null until then, which
     * onViewClicked and onRestart check.
     */
    protected LiveRoomInfo02 room;
    private V2TXLivePlayer player;
    /**
     * The play key from loadAuthKey, appended to the pull URL as a query; null if the request
     * failed.
     */
    private String authKey;
    /**
     * The state from the last successful follow reply; it starts false, so the first tap sends a
     * follow.
     */
    private boolean following;

    protected abstract int layoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is built.
        setTheme(MyApplication.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        player = new V2TXLivePlayerImpl(this);
        // Each subclass layout must have a TXCloudVideoView with id lebSurfaceView.
        player.setRenderView((TXCloudVideoView) findViewById(R.id.lebSurfaceView));
        player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        // roomId is read as a plain Object so an extra of any type works; String.valueOf turns it
        // into the request parameter.
        Object roomId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("roomId");
        LiveRoomRequests.loadRoom(this, getIntent().getStringExtra("streamName"), String.valueOf(roomId), this::onRoom);
    }

    private void onRoom(LiveRoomInfo02 loaded) {
        // Ignores a failed load and a reply that arrives after the screen started finishing.
        if (loaded == null || isFinishing()) {
            return;
        }
        room = loaded;
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        // A full room (online count at or above the concurrent limit) only shows live_hot; no
        // cover, chat or stream is set up.
        if (info.getOnline_count() >= info.getConcurrent_count()) {
            findViewById(R.id.live_hot).setVisibility(View.VISIBLE);
            return;
        }
        SimpleDraweeView cover = findViewById(R.id.cover);
        if (!TextUtils.isEmpty(info.getCover_url())) {
            // The cover is sized to screen width at 16:9; for example, 1080 px wide gives 1080 * 9
            // / 16 = 607 px high after integer division.
            ImageLoader.showThumb(Uri.parse(info.getCover_url()), cover, CommonUtils.getScreenWidth(), CommonUtils.getScreenWidth() * 9 / 16);
        }
        if (info.getAnchor() != null) {
            if (!TextUtils.isEmpty(info.getAnchor().getLogo())) {
                // The anchor's logo loads as a 36dp square thumb.
                ImageLoader.showThumb(Uri.parse(info.getAnchor().getLogo()), findViewById(R.id.host_header), CommonUtils.dip2px(36), CommonUtils.dip2px(36));
            }
            ((TextView) findViewById(R.id.audit)).setText(info.getAnchor().getName());
        }
        showState(info);
        ViewPager pager = findViewById(R.id.viewPager);
        // One page only, the chat fragment for this room; only the current fragment is resumed.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return LiveChatFragment.newInstance(room);
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "聊天";
            }
        });
        ((TabLayout) findViewById(R.id.tabPageIndicator)).setupWithViewPager(pager);
        // The stream starts once the key reply arrives, whether or not it holds a key.
        LiveRoomRequests.loadAuthKey(this, info.getId(), key -> {
            authKey = key;
            play();
        });
    }

    /** 1 not started (subscribe block with the time), 2 live (the stream, or the anchor-away cover), 3 ended, 4 paused. */
    private void showState(LiveRoomInfo02.RoomInfoBean info) {
        TextView status = findViewById(R.id.status);
        View cover = findViewById(R.id.cover);
        View leave = findViewById(R.id.host_leave);
        // Indexed by state, so index 0 is unused; a state outside 1..4 shows an empty label.
        String[] names = {"", "未开始", "直播中", "已结束", "暂停中"};
        status.setText(info.getState() >= 1 && info.getState() <= 4 ? names[info.getState()] : "");
        findViewById(R.id.subscribe).setVisibility(info.getState() == 1 ? View.VISIBLE : View.GONE);
        if (info.getState() == 1) {
            ((TextView) findViewById(R.id.tv_time_subscribe)).setText(TextUtils.isEmpty(info.getEstimate_play_time())
                    ? "直播未开始" : "开播时间 " + info.getEstimate_play_time());
        }
        // && binds tighter than ||, so the anchor counts as away when paused (4), or when live (2)
        // with stream_state 0. Example: state 2 with stream 0 shows the away panel and keeps the
        // cover.
        boolean away = info.getState() == 4 || info.getState() == 2 && info.getStream_state() == 0;
        leave.setVisibility(away ? View.VISIBLE : View.GONE);
        hostLeaveText().setText(away ? "主播暂时离开~\n休息片刻，更多精彩马上回来" : "");
        // The cover hides only for live with stream_state 1, the same condition play() needs to
        // start the stream.
        cover.setVisibility(info.getState() == 2 && info.getStream_state() == 1 ? View.GONE : View.VISIBLE);
    }

    /** The text over the player while the anchor is away. */
    protected abstract TextView hostLeaveText();

    private void play() {
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        // The isPlaying() == 0 check keeps a repeated call, from onRestart or the key reply, from
        // restarting a stream that is already running.
        if (!isFinishing() && info.getState() == 2 && info.getStream_state() == 1 && player.isPlaying() == 0) {
            // With a key the URL becomes pull URL + "?" + key; without one it stays the bare pull
            // URL.
            player.startPlay(TextUtils.isEmpty(authKey) ? info.getRts_pull_url() : info.getRts_pull_url() + "?" + authKey);
        }
    }

    /**
     * Clicks before the room loads are ignored, because every action reads room info.
     */
    public void onViewClicked(View view) {
        if (room == null) {
            return;
        }
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        int id = view.getId();
        if (id == R.id.attention) {
            follow((TextView) view, info.getMerchant_id());
        } else if (id == R.id.homepage) {
            // Opens the anchor's page under mlive with the room's stream name, anchor id and
            // merchant id as query parameters.
            WebViewActivity.startWebViewActivity(this, ServerInfo.mlive + "/anchor-detail?stream_name=" + info.getStream_name()
                    + "&anchor_id=" + info.getAnchor_id() + "&merchant_id=" + info.getMerchant_id());
        } else if (id == R.id.share) {
            share(info);
        }
    }

    /** Follows or unfollows the room's organisation; the reply's state shows on the button. */
    private void follow(TextView button, int merchantId) {
        // Signed-out users go to login instead of sending the request.
        if (User.getInstance() == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + merchantId);
        // Sends type 0 (unfollow) while following and 1 (follow) otherwise.
        params.put("type", following ? "0" : "1");
        OkHttpUtils.post(ServerInfo.serviceIP + ServerInfo.attention, params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                if (json == null) {
                    return;
                }
                // The server's message is toasted on every parsed reply, success or not.
                com.hjq.toast.ToastUtils.show(json.getString("msg"));
                // The button changes only on code 100000; the new state comes from data.is_follow,
                // and the button is activated while not following.
                if (json.getIntValue("code") == 100000) {
                    following = json.getJSONObject("data").getIntValue("is_follow") == 1;
                    button.setText(following ? "已关注" : "关注");
                    button.setActivated(!following);
                }
            }
        });
    }

    private void share(LiveRoomInfo02.RoomInfoBean info) {
        // The shared link is the room's h5_index plus the sharer's id, or an empty value when
        // signed out.
        String url = info.getH5_index() + "&from_user_id=" + (User.getInstance() != null ? User.getInstance().getId() : "");
        ShareLivePosterDialog01 dialog = ShareLivePosterDialog01.getInstance(info, url);
        // The dialog calls back in one of three ways: share the poster image, share the room as a
        // webpage card, or save the poster to disk.
        dialog.setShareHandler(new ShareLivePosterDialog01.ShareHandler() {
            @Override
            public void onShare(String platform, android.graphics.Bitmap poster) {
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platform);
                oks.setShareContentCustomizeCallback((p, params) -> {
                    params.setShareType(Platform.SHARE_IMAGE);
                    params.setImageData(poster);
                });
                oks.show(LiveLandscapeScreen.this);
            }

            @Override
            public void onShare(String platform, LiveRoomInfo02.RoomInfoBean liveRoom) {
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platform);
                oks.setShareContentCustomizeCallback((p, params) -> {
                    params.setShareType(Platform.SHARE_WEBPAGE);
                    params.setTitle(liveRoom.getName());
                    params.setText(liveRoom.getDes());
                    params.setImageUrl(liveRoom.getCover_url());
                    params.setUrl(url);
                });
                oks.show(LiveLandscapeScreen.this);
            }

            @Override
            public void download(android.graphics.Bitmap poster) {
                // The poster is saved as a PNG in public Pictures, named with the current time
                // string.
                java.io.File file = new java.io.File(CommonUtils.getStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                        CommonUtils.getCurrentTimeString() + ".png");
                CommonUtils.saveBitmapToPNG(file.getAbsolutePath(), poster);
                com.hjq.toast.ToastUtils.show("图片保存成功");
            }
        });
        dialog.show(getSupportFragmentManager(), "ShareLivePosterDialog01");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (room != null) {
            play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means a backgrounded screen neither plays nor pulls the stream.
        player.stopPlay();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before the activity is torn down.
        player.stopPlay();
        super.onDestroy();
    }
}
