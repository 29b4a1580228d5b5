/*
 * Portrait live room screen. onCreate sets up chat, likes and the player, then loads the room.
 * onRoom starts the IM session and fills the overlay, and it also starts the requests for play
 * key, chat history, goods and viewers. Playback needs both the room and the play key answer: play
 * checks the room, keyAnswered and the stream state, and it is called from several places, so
 * whichever comes last starts the stream. IM events feed the chat list and like animation. Most
 * taps go through onViewClicked, which does nothing but close until the room has loaded.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.adapter.LiveChatListAdapter;
import com.cylario.software.cache.LiveIMAuditModel;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.dialog.HotRangeListDialog;
import com.cylario.software.dialog.InviteRangeListDialog;
import com.cylario.software.dialog.LiveAwardDialog;
import com.cylario.software.dialog.LiveGoodsDialog;
import com.cylario.software.dialog.LiveMikeDialog;
import com.cylario.software.dialog.LiveMoreDialog;
import com.cylario.software.dialog.LuckAwardDialog;
import com.cylario.software.dialog.RewardListDialog;
import com.cylario.software.dialog.ShareLivePosterDialog01;
import com.cylario.software.dialog.ViewerListDialog;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.entity.LiveGoodsInfo;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.User;
import com.cylario.software.entity.Viewer;
import com.cylario.software.live.LiveImSession;
import com.cylario.software.live.LiveRoomRequests;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.service.FloatingPlayService;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.FloatWindowUtil;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kaisengao.likeview.like.KsgLikeView;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.Call;

/**
 * The portrait live room for rooms that are not TRTC rooms (started with "streamName" and
 * "roomId"). It loads the room as TCAudiencePortraitActivity does and shows the same overlay:
 * anchor, heat, viewers, menu switches, state, the stream, chat (history and IM), goods, likes and
 * the room's dialogs. Link mic is only the application through IM.
 */
public class LivePortraitActivity extends BaseAudioActivity {

    public TextView viewerNumber;
    public LinearLayout viewerContainer;
    public SimpleDraweeView head;
    public TextView name;
    public TextView praiseNumber;
    public TextView hotRange;
    public LinearLayout inviteRange;
    public ImageView smallRedPacket;
    public LinearLayout giftContainer;
    public SurfaceView surface;
    public RecyclerView chatMsgList;
    public ImageButton moreMsgBtn;
    public TextView chatBtn;
    public RelativeLayout goods;
    public TextView goodsNumber;
    public ImageButton invite;
    public ImageButton more;
    public ImageButton gift;
    public LinearLayout bottomBar;
    public EditText chatInput;
    public LinearLayout chatInputLayout;
    public FrameLayout bottomLayout;
    public ImageView background;
    public TXCloudVideoView lebSurfaceView;
    public LinearLayout activityContainer;
    public TextView luckRedPacketStatus;
    public RelativeLayout luckRedPacket;
    public TextView answerStatus;
    public RelativeLayout answer;
    public TextView luckAwardStatus;
    public RelativeLayout luckAward;
    public TextView passwordRedPacketStatus;
    public RelativeLayout passwordRedPacket;
    public SimpleDraweeView picture;
    public TextView goodsName;
    public TextView source;
    public TextView price;
    public TextView see;
    public LinearLayout showingGoods;
    public FontIconView close;
    public RelativeLayout noAnchor;
    public TextView phrase01;
    public TextView phrase02;
    public TextView phrase03;
    public TextView coming;
    public ImageView shakeRedPacket;
    public FontIconView close1;
    public SimpleDraweeView head01;
    public TextView name01;
    public RelativeLayout leaveLayout;
    public RelativeLayout panel;
    public FontIconView fullCreenIcon;
    public RelativeLayout fullCreen;
    public RelativeLayout playerLayout;
    public RelativeLayout fullRlyt;
    public ConstraintLayout live_hot;
    public Button live_hot_button;
    public LinearLayout head_layout;
    public LinearLayout count_down;
    public TextView cd_textView;
    public TextView hint_Text;
    public TextView hint_text_content;
    public KsgLikeView likeView;
    public LinearLayout b;
    public FontIconView resumeClearScreen;
    public ImageButton cancelLinkMikeIb;
    public SimpleDraweeView audienceHead1;
    public SimpleDraweeView audienceHead2;
    public SimpleDraweeView audienceHead3;

    /**
     * Request code for the login screen opened by needLogin.
     */
    private static final int LOGIN_REQUEST = 1;

    /**
     * Main-thread handler for the delayed hiding of the join banner and the goods card; onDestroy
     * clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String streamName;
    private LiveRoomInfo02 room;
    private LiveChatListAdapter adapter;
    private V2TXLivePlayer player;
    private String authKey;
    /** The play key request has answered (with a key or without): playing waits for it. */
    private boolean keyAnswered;
    private LiveImSession im;
    private LiveMikeDialog mikeDialog;
    /**
     * True after a link-mic application is sent and until it is cancelled; onDestroy sends the
     * cancel if it is still true.
     */
    private boolean applied;
    /**
     * True while the screen is cleared; likes are ignored in that state.
     */
    private boolean cleared;
    /**
     * Set when a floating player was paused on entry, so that leaving shows its window again.
     */
    private boolean needResumeAudio;
    /**
     * Time of the last accepted chat send, in milliseconds, used for the one-second throttle in
     * send.
     */
    private long lastSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so it is in place when the base class connects. If the
        // floating player is playing or preparing, it is paused and its window hidden; it is not
        // resumed here.
        setmOnServiceConnectionListener(player -> {
            try {
                if (player.getPlayerState() == FloatingPlayService.STATE_PLAYING || player.getPlayerState() == FloatingPlayService.STATE_PREPARING) {
                    player.pause();
                    needResumeAudio = true;
                    FloatWindowUtil.getInstance().hideWindow();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // The theme has to be set before super.onCreate and before any view is inflated.
        setTheme(MyApplication.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_portrait);
        ButterKnife.bind(this);
        LiveIMAuditModel.getInstance().getSensitiveWords(this);

        adapter = new LiveChatListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom, next to the input.
        manager.setStackFromEnd(true);
        chatMsgList.setLayoutManager(manager);
        chatMsgList.setAdapter(adapter);
        likeView.addLikeImages(R.drawable.living_like0, R.drawable.living_like1, R.drawable.living_like2, R.drawable.living_like3);
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                like();
                return true;
            }
        });
        panel.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        // Any editor action sends the text, whatever the action id. The input is cleared and the
        // keyboard hidden, and returning true consumes the action.
        chatInput.setOnEditorActionListener((v, actionId, event) -> {
            send(chatInput.getText().toString());
            chatInput.setText(null);
            CommonUtils.hideInput(this);
            return true;
        });
        // The player is created here, before the room loads, so later calls to stopPlay and play
        // always have a player.
        player = new V2TXLivePlayerImpl(this);
        player.setRenderView(lebSurfaceView);
        player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

        streamName = getIntent().getStringExtra("streamName");
        // roomId is read as a plain Object because its extra type is not fixed; if it is absent,
        // String.valueOf turns the null into the text "null".
        Object roomId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("roomId");
        LiveRoomRequests.loadRoom(this, streamName, String.valueOf(roomId), this::onRoom);
    }

    private void onRoom(LiveRoomInfo02 loaded) {
        // A failed load, or one that arrives after the screen started finishing, is ignored, and
        // the overlay stays empty.
        if (loaded == null || isFinishing()) {
            return;
        }
        room = loaded;
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        im = new LiveImSession(this, room, new LiveImSession.Listener() {
            @Override
            public void onJoined() {
            }

            @Override
            public void onGroupMessage(ChatMessage message, String text) {
                onImMessage(message, text);
            }
        });
        // IM starts before the capacity check, so even a full room joins the group.
        im.start();
        // When online_count has reached concurrent_count (for example 500 of 500), only the
        // full-room notice is shown. Nothing else loads, the play key is never asked for, and so
        // play never starts.
        if (info.getOnline_count() >= info.getConcurrent_count()) {
            live_hot.setVisibility(View.VISIBLE);
            return;
        }
        if (info.getAnchor() != null) {
            if (!TextUtils.isEmpty(info.getAnchor().getLogo())) {
                Uri uri = Uri.parse(info.getAnchor().getLogo());
                ImageLoader.showThumb(uri, head, CommonUtils.dip2px(32), CommonUtils.dip2px(32));
                ImageLoader.showThumb(uri, head01, CommonUtils.dip2px(70), CommonUtils.dip2px(70));
            }
            name.setText(info.getAnchor().getName());
            name01.setText(info.getAnchor().getName());
        }
        praiseNumber.setText("本场热度" + CommonUtils.getShowNumber(info.getHot_index()));
        // display_count 2 shows the total as "N观看人次"; any other value shows the bare number, and
        // viewer taps then open the viewer list.
        viewerNumber.setText(info.display_count == 2 ? info.getTotal_count() + "观看人次" : "" + info.getTotal_count());
        showMenus(info);
        if (info.getShow_model() == 3) {
            fullCreen.setVisibility(View.VISIBLE);
            fullCreenIcon.setText(R.string.full_screen);
            // Show model 3 gets the full-screen switch and a 16:9 player. On a 1080px wide screen
            // that is 1080 * 9 / 16 = 607px high. Other models get a square player as high as the
            // screen is wide.
            setPlayerHeight(CommonUtils.getScreenWidth() * 9 / 16, CommonUtils.dip2px(200));
        } else {
            fullCreen.setVisibility(View.GONE);
            setPlayerHeight(CommonUtils.getScreenWidth(), CommonUtils.dip2px(200));
        }
        // A room whose state is neither 1 nor 3 but has stream_state 0 is shown as anchor away;
        // for example, state 2 with stream_state 0 shows the away panel, not the player.
        if (info.getState() != 1 && info.getState() != 3 && info.getStream_state() == 0) {
            showAnchorAway();
        } else {
            setLiveStatus(info.getState());
        }
        // keyAnswered is set even when the key is empty, so play can proceed with the bare pull
        // URL.
        LiveRoomRequests.loadAuthKey(this, info.getId(), key -> {
            authKey = key;
            keyAnswered = true;
            play();
        });
        LiveRoomRequests.loadChatHistory(this, info.getId(), 1, 5, lines -> {
            if (lines != null) {
                adapter.showChatMessages(lines);
                // Math.max keeps the position at 0 when the history is empty.
                chatMsgList.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
            }
        });
        loadGoods(info);
        loadViewers(info);
    }

    private void showMenus(LiveRoomInfo02.RoomInfoBean info) {
        if (info.getMenus() == null) {
            return;
        }
        for (LiveRoomInfo02.RoomInfoBean.MenusBean menu : info.getMenus()) {
            // Only menus with using 1 are shown. Each showtype value reveals one view, and values
            // not listed are ignored.
            if (menu.getUsing() != 1) {
                continue;
            }
            switch (menu.getShowtype()) {
                case 6:
                    luckRedPacket.setVisibility(View.VISIBLE);
                    luckRedPacketStatus.setText("红包");
                    break;
                case 15:
                    luckAward.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    passwordRedPacket.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    inviteRange.setVisibility(View.VISIBLE);
                    // The small red packet beside the invite ranking shows only when
                    // invite_rewards is 1.
                    smallRedPacket.setVisibility(info.getInvite_rewards() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 17:
                    hotRange.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    gift.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    cancelLinkMikeIb.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    goods.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /** 1 not started, 2 live, 3 ended, 4 paused. */
    private void setLiveStatus(int state) {
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        switch (state) {
            case 1:
                hint_Text.setText("直播未开始");
                hint_text_content.setText("等会再来，先看看其他直播");
                playerLayout.setVisibility(View.GONE);
                // With no estimated start time the no-anchor panel is shown; otherwise the
                // countdown text is shown with that time.
                if (TextUtils.isEmpty(info.getEstimate_play_time())) {
                    noAnchor.setVisibility(View.VISIBLE);
                } else {
                    count_down.setVisibility(View.VISIBLE);
                    cd_textView.setText("预计开播 " + info.getEstimate_play_time());
                }
                chatBtn.setClickable(false);
                break;
            case 2:
                noAnchor.setVisibility(View.GONE);
                count_down.setVisibility(View.GONE);
                playerLayout.setVisibility(View.VISIBLE);
                chatBtn.setClickable(true);
                // Goes through play, so the stream still waits for the key answer and for
                // stream_state 1.
                play();
                break;
            case 3:
                count_down.setVisibility(View.GONE);
                leaveLayout.setVisibility(View.VISIBLE);
                panel.setVisibility(View.GONE);
                playerLayout.setVisibility(View.GONE);
                player.stopPlay();
                break;
            case 4:
                showAnchorAway();
                break;
            default:
                break;
        }
    }

    private void showAnchorAway() {
        hint_Text.setText("主播暂时离开~");
        hint_text_content.setText("休息片刻，更多精彩马上回来");
        noAnchor.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        player.stopPlay();
    }

    private void play() {
        // Called from several places; it does nothing until both the room and the key answer are
        // in, or once the screen is finishing.
        if (room == null || !keyAnswered || isFinishing()) {
            return;
        }
        LiveRoomInfo02.RoomInfoBean info = room.getRoom_info();
        // The stream starts only for state 2 with stream_state 1, and only if the player is not
        // already playing, so repeated calls do not restart it.
        if (info.getState() == 2 && info.getStream_state() == 1 && player.isPlaying() == 0) {
            // The key is added as the whole query string, giving the pull URL followed by "?" and
            // the key; an empty key plays the bare URL.
            player.startPlay(TextUtils.isEmpty(authKey) ? info.getRts_pull_url() : info.getRts_pull_url() + "?" + authKey);
        }
    }

    private void setPlayerHeight(int height, int top) {
        for (View v : new View[]{playerLayout, fullRlyt}) {
            // Each of the two views is changed only if its parent gives it FrameLayout params; a
            // view with other params, or a null one, is left alone.
            if (v != null && v.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                lp.height = height;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.TOP;
                lp.topMargin = top;
                v.setLayoutParams(lp);
            }
        }
    }

    private void onImMessage(ChatMessage message, String text) {
        // Type 19 messages and messages without an event are dropped before the event switch.
        if (message.getMessageType() == 19 || message.getEvent() == null) {
            return;
        }
        switch (message.getEvent()) {
            case "Chat":
                if (message.getMessageType() == 1) {
                    // A chat line is shown only if the audit model allows it for this room; type
                    // 13 chat messages play the like animation and add no line.
                    if (LiveIMAuditModel.getInstance().receiveMessageIsShow(room, message)) {
                        showLine(message);
                    }
                } else if (message.getMessageType() == 13) {
                    likeView.addFavor();
                }
                break;
            case "LikeBroadcastEvent":
                likeView.addFavor();
                // The heat text changes only when the message body parses and has heart_num; the
                // animation plays either way.
                JSONObject like = JSONObject.parseObject(message.getMsg());
                if (like != null && like.containsKey("heart_num")) {
                    praiseNumber.setText("本场热度" + CommonUtils.getShowNumber(like.getIntValue("heart_num")));
                }
                break;
            case "UserJoinEvent":
                coming.setVisibility(View.VISIBLE);
                coming.setText(message.getNickName() + " 来了");
                // INVISIBLE rather than GONE keeps the banner's space, so the layout does not jump
                // every two seconds.
                handler.postDelayed(() -> coming.setVisibility(View.INVISIBLE), 2000);
                break;
            default:
                break;
        }
    }

    private void showLine(ChatMessage message) {
        adapter.showChatMessage(message);
        // If the list can still scroll down, the reader is looking at older lines, so the more
        // button appears instead of a jump to the newest line.
        if (chatMsgList.canScrollVertically(1)) {
            moreMsgBtn.setVisibility(View.VISIBLE);
        } else {
            chatMsgList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void loadGoods(LiveRoomInfo02.RoomInfoBean info) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Integer.MAX_VALUE as the page size fetches all goods on page 1; a failed request leaves
        // the goods views unchanged.
        params.put("page_size", String.valueOf(Integer.MAX_VALUE));
        OkHttpUtils.get(ServerInfo.shop + "/v1/original_scenes/" + info.getId() + "/c_goods", params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                if (json == null || json.getIntValue("code") != 100000 || isFinishing()) {
                    return;
                }
                LiveGoodsInfo goodsInfo = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), LiveGoodsInfo.class);
                List<LiveGoodsInfo.DataBean> items = goodsInfo.getData();
                if (items == null || items.isEmpty()) {
                    goodsNumber.setVisibility(View.GONE);
                    return;
                }
                goodsNumber.setVisibility(View.VISIBLE);
                goodsNumber.setText("" + items.size());
                // Only the first item with in_explanation 1 and merchant goods is shown as the
                // goods being explained.
                for (LiveGoodsInfo.DataBean item : items) {
                    if (item.getIn_explanation() == 1 && item.getMerchant_goods() != null) {
                        showExplaining(item.getMerchant_goods());
                        break;
                    }
                }
            }
        });
    }

    private void showExplaining(LiveGoodsInfo.DataBean.MerchantGoodsBean g) {
        showingGoods.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(g.getPict_url())) {
            ImageLoader.showThumb(Uri.parse(g.getPict_url()), picture, CommonUtils.dip2px(56), CommonUtils.dip2px(56));
        }
        goodsName.setText(g.getGoods_name());
        price.setText("￥" + g.getAfter_coupon_price());
        String[] sources = {"自定义", "来自淘宝", "来自京东", "来自拼多多"};
        // source picks one of the four labels by index; a value outside 0 to 3 leaves the source
        // text unchanged.
        if (g.getSource() >= 0 && g.getSource() < sources.length) {
            source.setText(sources[g.getSource()]);
        }
        see.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(g.getRedirect_url()))));
        // The goods card hides itself after five seconds.
        handler.postDelayed(() -> showingGoods.setVisibility(View.GONE), 5000);
    }

    private void loadViewers(LiveRoomInfo02.RoomInfoBean info) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", "" + info.getId());
        OkHttpUtils.get(ServerInfo.live + "/v1/rooms/" + info.getId() + "/online_users", params, new OkHttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                if (json == null || json.getIntValue("code") != 100000 || isFinishing()) {
                    return;
                }
                List<Viewer> viewers = JSONObject.parseArray(json.getJSONArray("data").toJSONString(), Viewer.class);
                SimpleDraweeView[] heads = {audienceHead1, audienceHead2, audienceHead3};
                viewerContainer.setVisibility(viewers.isEmpty() ? View.GONE : View.VISIBLE);
                // At most three avatars are shown. With two viewers, the first two heads show and
                // the third is hidden; an empty avatar URL shows the default picture.
                for (int i = 0; i < heads.length; i++) {
                    if (heads[i] == null) {
                        continue;
                    }
                    heads[i].setVisibility(i < viewers.size() ? View.VISIBLE : View.GONE);
                    if (i < viewers.size()) {
                        String avatar = viewers.get(i).getAvatar();
                        if (TextUtils.isEmpty(avatar)) {
                            ImageLoader.showThumb(heads[i], R.drawable.ic_user3);
                        } else {
                            ImageLoader.showThumb(Uri.parse(avatar), heads[i], CommonUtils.dip2px(20), CommonUtils.dip2px(20));
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true after opening the login screen, and callers then abort; the action has to be
     * repeated after logging in.
     */
    private boolean needLogin() {
        if (User.getInstance() != null) {
            return false;
        }
        startActivityForResult(new Intent(this, NewLoginActivity.class), LOGIN_REQUEST);
        return true;
    }

    private void like() {
        // A cleared screen ignores likes, as does a screen whose room has not loaded. The
        // animation plays locally before the heart request.
        if (cleared || room == null || needLogin()) {
            return;
        }
        likeView.addFavor();
        LiveRoomRequests.heart(this, room.getRoom_info());
    }

    private void send(String text) {
        if (TextUtils.isEmpty(text) || room == null || needLogin()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Sends less than a second apart are refused. With sends at 0 ms and 700 ms, the second is
        // rejected; lastSend changes only on an accepted send, so the next try at 1000 ms passes.
        if (now - lastSend < 1000) {
            com.hjq.toast.ToastUtils.show("发送太快，请稍后再试");
            return;
        }
        lastSend = now;
        im.sendChat(text, new V2TIMValueCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage line) {
                // The sender's own line is shown once IM confirms it, then scrolled into view even
                // if the reader was higher up; send errors are dropped.
                showLine(line);
                chatMsgList.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void onViewClicked(View view) {
        // Until the room loads, only the two close buttons and the full-room button work, since
        // every other case reads room.
        if (room == null && view.getId() != R.id.close && view.getId() != R.id.close1 && view.getId() != R.id.live_hot_button) {
            return;
        }
        switch (view.getId()) {
            case R.id.more:
                LiveMoreDialog.getInstance(room.getRoom_info()).setOnClickEventListener(new LiveMoreDialog.OnClickEventListener() {
                    @Override
                    public void onShare() {
                        // The inviter's user id is added to the share link, and it is empty when
                        // logged out.
                        share(room.getRoom_info().getH5_index() + "&from_user_id=" + (User.getInstance() != null ? User.getInstance().getId() : ""));
                    }

                    @Override
                    public void wallet() {
                        if (!needLogin()) {
                            startActivity(new Intent(LivePortraitActivity.this, MyWalletsActivity.class));
                        }
                    }

                    @Override
                    public void clearScreen() {
                        setCleared(true);
                    }
                }).show(getSupportFragmentManager(), "LiveMoreDialog");
                break;
            case R.id.close:
            case R.id.close1:
                doOnBackPressed();
                break;
            case R.id.inviteRange:
                InviteRangeListDialog dialog = InviteRangeListDialog.getInstance(room.getRoom_info());
                dialog.setOnInviteListener(() -> {
                    String s = room.getRoom_info().getStream_name();
                    share(ServerInfo.mlive + "/index?stream_name=" + s + "&from_url=" + ServerInfo.mlive + "/index?stream_name=" + s
                            + "&from_user_id=" + (User.getInstance() != null ? User.getInstance().getId() : ""));
                });
                dialog.show(getSupportFragmentManager(), "InviteRangeListDialog");
                break;
            case R.id.hotRange:
                HotRangeListDialog.getInstance(room.getRoom_info()).show(getSupportFragmentManager(), "HotRangeListDialog");
                break;
            case R.id.resumeClearScreen:
                setCleared(false);
                break;
            case R.id.live_hot_button:
                finish();
                break;
            case R.id.head_layout:
                WebViewActivity.startWebViewActivity(this, ServerInfo.mlive + "/anchor-detail?stream_name=" + streamName
                        + "&anchor_id=" + room.getRoom_info().getAnchor_id() + "&merchant_id=" + room.getRoom_info().getMerchant_id());
                break;
            case R.id.gift:
                LiveAwardDialog.getInstance(room).show(getSupportFragmentManager(), "LiveAwardDialog");
                break;
            case R.id.chatBtn:
                if (needLogin()) {
                    return;
                }
                bottomBar.setVisibility(View.GONE);
                chatInputLayout.setVisibility(View.VISIBLE);
                chatInput.requestFocus();
                break;
            case R.id.viewerNumber:
            case R.id.viewerContainer:
                // The viewer list opens only when the count is shown as a bare number, not as
                // "观看人次".
                if (room.getRoom_info().display_count != 2) {
                    ViewerListDialog.getInstance(room.getRoom_info(), room.getRoom_info().getTotal_count()).show(getSupportFragmentManager(), "ViewerListDialog");
                }
                break;
            case R.id.luckAward:
                LuckAwardDialog.getInstance(room.getRoom_info()).show(getSupportFragmentManager(), "LuckAwardDialog");
                break;
            case R.id.passwordRedPacket:
                RewardListDialog.getInstance(room.getRoom_info()).show(getSupportFragmentManager(), "RewardListDialog");
                break;
            case R.id.goods:
                LiveGoodsDialog.getInstance(room.getRoom_info()).show(getSupportFragmentManager(), "LiveGoodsDialog");
                break;
            case R.id.phrase01:
            case R.id.phrase02:
            case R.id.phrase03:
                // The quick phrase buttons send their own label text through the same throttle and
                // login check.
                send(((TextView) view).getText().toString());
                break;
            case R.id.more_msg_btn:
                moreMsgBtn.setVisibility(View.GONE);
                chatMsgList.scrollToPosition(adapter.getItemCount() - 1);
                break;
            case R.id.fullCreen:
                // The switch only flips orientation for show model 3, the only model that shows
                // it.
                if (room.getRoom_info().getShow_model() == 3) {
                    boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.ib_cancel_link_mike:
                linkMike();
                break;
            default:
                break;
        }
    }

    private void linkMike() {
        // The dialog is created once and then reused, so its link-mic state stays between
        // openings.
        if (mikeDialog == null) {
            mikeDialog = LiveMikeDialog.getInstance(room.getRoom_info().getAnchor()).setOnEventListener(new LiveMikeDialog.OnEventListener() {
                @Override
                public void onApplyLinkMick() {
                    // An application is sent only for a logged-in user whose IM session has joined
                    // the group; applied then allows a later cancel.
                    if (!needLogin() && im.isJoined()) {
                        im.sendLinkMick(1);
                        applied = true;
                        mikeDialog.setLinkMickState(1);
                    }
                }

                @Override
                public void onCancelLinkMick() {
                    if (applied) {
                        im.sendLinkMick(11);
                        applied = false;
                        mikeDialog.setLinkMickState(0);
                    }
                }
            });
        }
        mikeDialog.show(getSupportFragmentManager(), "LiveMikeDialog");
    }

    private void setCleared(boolean clear) {
        cleared = clear;
        int v = clear ? View.GONE : View.VISIBLE;
        for (View view : new View[]{viewerNumber, viewerContainer, b, activityContainer, giftContainer, chatMsgList, bottomLayout, likeView}) {
            if (view != null) {
                view.setVisibility(v);
            }
        }
        // Clearing also hides the small red packet, the goods card and the join banner, but
        // restoring does not bring these back; they reappear only through their own updates.
        if (clear) {
            smallRedPacket.setVisibility(View.GONE);
            showingGoods.setVisibility(View.GONE);
            coming.setVisibility(View.GONE);
        }
        resumeClearScreen.setVisibility(clear ? View.VISIBLE : View.GONE);
    }

    private void share(String url) {
        ShareLivePosterDialog01 dialog = ShareLivePosterDialog01.getInstance(room.getRoom_info(), url);
        dialog.setShareHandler(new ShareLivePosterDialog01.ShareHandler() {
            @Override
            public void onShare(String platform, android.graphics.Bitmap poster) {
                // Sends the poster bitmap as an image share.
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platform);
                oks.setShareContentCustomizeCallback((p, params) -> {
                    params.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
                    params.setImageData(poster);
                });
                oks.show(LivePortraitActivity.this);
            }

            @Override
            public void onShare(String platform, LiveRoomInfo02.RoomInfoBean liveRoom) {
                // Sends the room as a web page share with its name, description and cover, linked
                // to the given url.
                OnekeyShare oks = new OnekeyShare();
                oks.setPlatform(platform);
                oks.setShareContentCustomizeCallback((p, params) -> {
                    params.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    params.setTitle(liveRoom.getName());
                    params.setText(liveRoom.getDes());
                    params.setImageUrl(liveRoom.getCover_url());
                    params.setUrl(url);
                });
                oks.show(LivePortraitActivity.this);
            }

            @Override
            public void download(android.graphics.Bitmap poster) {
                // The file name comes from the current time and is saved as PNG in the public
                // Pictures folder.
                java.io.File file = new java.io.File(CommonUtils.getStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES),
                        CommonUtils.getCurrentTimeString() + ".png");
                CommonUtils.saveBitmapToPNG(file.getAbsolutePath(), poster);
                com.hjq.toast.ToastUtils.show("图片保存成功");
            }
        });
        dialog.show(getSupportFragmentManager(), "ShareLivePosterDialog01");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (room == null) {
            return;
        }
        // Landscape fills the screen with the player and hides the overlay panel. Portrait goes
        // back to a 16:9 player under a 200dp top margin.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPlayerHeight(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            panel.setVisibility(View.GONE);
            fullCreenIcon.setText(R.string.full_screen_cancel);
        } else {
            setPlayerHeight(CommonUtils.getScreenWidth() * 9 / 16, CommonUtils.dip2px(200));
            panel.setVisibility(View.VISIBLE);
            fullCreenIcon.setText(R.string.full_screen);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the stream that onStop stopped, with the same checks as in play.
        play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.stopPlay();
    }

    @Override
    public void doOnBackPressed() {
        // Shows the floating player window again if onCreate hid it; the paused audio is not
        // resumed here.
        if (needResumeAudio) {
            FloatWindowUtil.getInstance().visibleWindow();
        }
        super.doOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending hide tasks so they do not run on this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        player.stopPlay();
        if (im != null) {
            // A link-mic application still pending is cancelled through IM before the session
            // closes.
            if (applied) {
                im.sendLinkMick(11);
            }
            im.close();
        }
        super.onDestroy();
    }
}
