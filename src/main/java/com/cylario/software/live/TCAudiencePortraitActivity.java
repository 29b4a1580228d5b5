/*
 * Runs the audience side of a live room in a portrait layout. It loads the room's details over
 * HTTP from a pool thread, then logs into the Tencent IM SDK, joins the room's chat group and
 * plays the room's pull stream through a V2TXLivePlayer. Incoming one-to-one, group-text and group
 * REST messages drive most of the screen: live status (1 not started, 2 live, 3 ended, 4 paused),
 * stream drops and recoveries, chat, likes, gifts, red packets, menu toggles and link-mic
 * negotiation. Link-mic progress is kept in linkMickState (0 idle, 1 applied, 2 publishing) and
 * linkMickPersonNum, which switches the player's fill mode. Teardown runs once through destroy_2,
 * reached from onPause when finishing or from onDestroy.
 */
package com.cylario.software.live;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kaisengao.likeview.like.KsgLikeView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.BaseAudioActivity;
import com.cylario.software.activity.MyWalletsActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.WebViewActivity;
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
import com.cylario.software.dialog.RedPacketDetailDialog;
import com.cylario.software.dialog.RedPacketDialog;
import com.cylario.software.dialog.RewardListDialog;
import com.cylario.software.dialog.ShareDialog;
import com.cylario.software.dialog.ShareLivePosterDialog01;
import com.cylario.software.dialog.ViewerListDialog;
import com.cylario.software.entity.C2CMessage;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.entity.IMUserSiger;
import com.cylario.software.entity.LinkMickContent;
import com.cylario.software.entity.LinkMickMsg;
import com.cylario.software.entity.LinkMickStateInfo;
import com.cylario.software.entity.LiveGiftMessageInfo;
import com.cylario.software.entity.LiveGoodsInfo;
import com.cylario.software.entity.LiveMenuItem;
import com.cylario.software.entity.LiveMessageInfo;
import com.cylario.software.entity.LiveOnlineViewer;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.LiveTrtcUrlInfo;
import com.cylario.software.entity.RedPacketInfo;
import com.cylario.software.entity.TrtcUserSiger;
import com.cylario.software.entity.User;
import com.cylario.software.entity.Viewer;
import com.cylario.software.liverewardgift.AnimMessage;
import com.cylario.software.liverewardgift.LPAnimationManager;
import com.cylario.software.manager.IMUserManager;
import com.cylario.software.network.MyEcho;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.service.FloatingPlayService;
import com.cylario.software.service.IAudioPlayer;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.FloatWindowUtil;
import com.cylario.software.utils.GsdFastBlur;
import com.cylario.software.utils.HeightProvider;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;
import com.cylario.software.utils.UuidUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Builds on BaseAudioActivity: onCreate registers that base class's service-connection listener,
 * and back handling goes through its doOnBackPressed hook.
 */
public class TCAudiencePortraitActivity extends BaseAudioActivity {
    private final static String TAG = TCAudiencePortraitActivity.class.getSimpleName();

    /**
     * The timer and toast behind the repeating notice. hideNoticeToast cancels both and sets both
     * to null, so the next showNoticeToast builds new instances.
     */
    private Timer mNoticeTimer;
    private Toast mToastNotice;

    @BindView(R.id.leaveLayout)
    RelativeLayout leaveLayout;
    @BindView(R.id.count_down)
    LinearLayout count_down;
    @BindView(R.id.noScriptText)
    TextView hint_Text;
    @BindView(R.id.noScriptText2)
    TextView hint_text_content;
    @BindView(R.id.cd_textView)
    TextView cd_textView;

    @BindView(R.id.playerLayout)
    RelativeLayout playerLayout;
    @BindView(R.id.activityContainer)
    LinearLayout activityContainer;
    @BindView(R.id.coming)
    TextView coming;//欢迎标签

    /**
     * Any remote TRTC user id containing this text is treated as the anchor in the enter and leave
     * callbacks. Every other id counts as a link-mic guest in linkMickPersonNum.
     */
    private final static String ANCHOR_USERID_HEAD = "anchor_";

    /**
     * Request code passed to startActivityForResult whenever a login screen is opened from a chat,
     * wallet or red-packet action.
     */
    private static final int LOGIN_REQUEST = 1;
    @BindView(R.id.fullCreenIcon)
    FontIconView fullCreenIcon;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goodsNumber)
    TextView goodsNumber;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.head)
    SimpleDraweeView head;
    @BindView(R.id.phrase01)
    TextView phrase01;
    @BindView(R.id.phrase02)
    TextView phrase02;
    @BindView(R.id.phrase03)
    TextView phrase03;

    @BindView(R.id.picture)
    SimpleDraweeView picture;
    @BindView(R.id.goods)
    RelativeLayout goods;
    @BindView(R.id.see)
    TextView see;
    @BindView(R.id.praiseNumber)
    TextView praiseNumber;
    @BindView(R.id.head01)
    SimpleDraweeView head01;
    @BindView(R.id.name01)
    TextView name01;
    private TCVideoViewMgr tcVideoViewMgr;
    private String anchorUserId;
    @BindView(R.id.chatInput)
    EditText chatInput;
    @BindView(R.id.chat_msg_list)
    RecyclerView chatMsgList;
    @BindView(R.id.more_msg_btn)
    ImageButton moreMsgBtn;
    private LiveChatListAdapter mAdapter;

    @BindView(R.id.chatBtn)
    TextView chatBtn;
    @BindView(R.id.live_hot)
    ConstraintLayout live_hot;
    @BindView(R.id.live_hot_button)
    Button live_hot_button;
    @BindView(R.id.chatInputLayout)
    LinearLayout chatInputLayout;
    @BindView(R.id.luckRedPacket)
    RelativeLayout luckRedPacket;
    @BindView(R.id.luckRedPacketStatus)
    TextView luckRedPacketStatus;
    @BindView(R.id.luckAward)
    RelativeLayout luckAward;
    @BindView(R.id.luckAwardStatus)
    TextView luckAwardStatus;
    @BindView(R.id.answer)
    RelativeLayout answer;
    @BindView(R.id.answerStatus)
    TextView answerStatus;
    @BindView(R.id.passwordRedPacket)
    RelativeLayout passwordRedPacket;
    @BindView(R.id.passwordRedPacketStatus)
    TextView passwordRedPacketStatus;

    @BindView(R.id.background)
    ImageView background;

    @BindView(R.id.smallRedPacket)
    ImageView smallRedPacket;
    @BindView(R.id.shakeRedPacket)
    ImageView shakeRedPacket;
    RelativeLayout fullCreen;
    @BindView(R.id.gift)
    ImageButton gift;
    @BindView(R.id.invite)
    ImageButton invite;
    @BindView(R.id.more)
    ImageButton more;
    @BindView(R.id.bottomLayout)
    FrameLayout bottomLayout;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    @BindView(R.id.b)
    LinearLayout controlLayout;
    @BindView(R.id.rlyt_fullcreen)
    RelativeLayout fullRlyt;
    @BindView(R.id.head_layout)
    LinearLayout head_layout;
    @BindView(R.id.hotRange)
    TextView hotRange;
    @BindView(R.id.inviteRange)
    LinearLayout inviteRange;
    @BindView(R.id.noAnchor)
    RelativeLayout noAnchor;
    @BindView(R.id.viewerNumber)
    TextView viewerNumber;
    @BindView(R.id.close1)
    FontIconView close1;
    @BindView(R.id.resumeClearScreen)
    FontIconView resumeClearScreen;
    @BindView(R.id.showingGoods)
    LinearLayout showingGoods;

    @BindView(R.id.viewerContainer)
    LinearLayout viewerContainer;
    @BindView(R.id.close)
    FontIconView close;
    @BindView(R.id.logo1)
    SimpleDraweeView audienceHead1;
    @BindView(R.id.logo2)
    SimpleDraweeView audienceHead2;
    @BindView(R.id.logo3)
    SimpleDraweeView audienceHead3;
    @BindView(R.id.likeView)
    KsgLikeView likeView;
    @BindView(R.id.panel)
    RelativeLayout panel;
    @BindView(R.id.giftContainer)
    LinearLayout giftContainer;
    /**
     * Screen height minus screen width, measured once in onCreate. The keyboard-height listener
     * ignores a reported height equal to this value. For example, a 1080x2340 screen stores 1260.
     */
    private int autoRotate = 0;
    private String msgUrl = ServerInfo.live + ServerInfo.liveSendMsg;
    private String mRequestPullUrl = "http://webrtc.liveplay.myqcloud.com/webrtc/v1/pullstream";
    /**
     * Base form parameters for a chat message. They are filled in getLiveRoomDetail once the room
     * id and the current user are known; blank values stand in when no user is logged in.
     */
    private HashMap<String, String> msgMap = new HashMap<>();

    private int playerType = 0;
    /**
     * Viewer count last shown in viewerNumber. clickViewerNumber passes it to ViewerListDialog.
     */
    private int onlineViewer;
    /**
     * Flipped by clickFullCreen. True requests landscape orientation and false requests portrait.
     */
    boolean mFullScreen = false;

    /**
     * Drives the red-packet countdown label. It is cancelled at the start of every showRedPacket
     * call and again in destroy_2, so at most one countdown is running.
     */
    private CountDownTimer countDownTimer;
    /**
     * The current red packet. It comes from the HTTP record in getRedPacketRecord or from IM
     * messages of type 16 or 17. clickLuckRedPacket and the grab dialog read and update it.
     */
    private RedPacketInfo mRedPacketInfo;//红包信息
    /**
     * Seconds left before the red packet opens, as used by showRedPacket. The value -1 means "not
     * started" and values from 1 to 10 start a visible countdown.
     */
    private long countTime;//红包倒计时时间
    /**
     * True when the red packet arrived through an IM message, which forces a fixed 10-second
     * countdown. False when it was fetched over HTTP, where the countdown is computed from the
     * packet's start time.
     */
    private boolean isCountDown;
    /**
     * Wraps the room-detail request. initLive submits it to mExecutorService, and destroy_2 calls
     * shutdownNow on that executor.
     */
    private Runnable mSocketRunnable;
    private ExecutorService mExecutorService;

    /**
     * Created in initLeb only after the room details load, so it is null before that. Most player
     * calls check it for null first.
     */
    private V2TXLivePlayer v2player; //新版直播
    private V2TXLivePlayerObserver playerObserver;

    /**
     * Filled on the HTTP callback in getLiveRoomDetail. Many handlers read getRoom_info()
     * directly, so they depend on the details having loaded before they run.
     */
    private LiveRoomInfo02 mliveRoomInfo; //新版直播间详情
    /**
     * Main-looper handler for delayed UI work: hiding the goods card, the welcome banner, the
     * link-mic wait timeout and the pre-live countdown ticker. destroy_2 removes all of its
     * pending callbacks.
     */
    private Handler mMainHandler;
    private String roomId;

    /**
     * Play authorisation fetched by getAuthKey. When it is non-empty, startPlayLive and onRestart
     * append it to the pull URL after a "?".
     */
    private String auth_key;
    private String mStreamName;

    private LiveGoodsInfo mLiveGoodsInfo; //直播间商品


    /**
     * Set by the service-connection callback when it paused background audio. doOnBackPressed then
     * shows the floating window again.
     */
    private boolean mNeedResumeAudioPlay = false; //原本是否有音轨在播放

    /**
     * Setup order matters here. The service listener and the theme are set before super.onCreate,
     * views are bound after setContentView, and the video manager is created before the
     * room-detail fetch whose callbacks use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setmOnServiceConnectionListener(new OnServiceConnectionListener() {
            @Override
            public void onServiceConnection(IAudioPlayer iAudioPlayer) {
                // When the bound audio service reports playing or preparing, the audio is paused
                // and its floating window hidden for the length of this screen. A RemoteException
                // from the binder is only printed.
                try {
                    if (iAudioPlayer.getPlayerState() == FloatingPlayService.STATE_PLAYING || iAudioPlayer.getPlayerState() == FloatingPlayService.STATE_PREPARING) {
                        iAudioPlayer.pause();
                        mNeedResumeAudioPlay = true;
                        FloatWindowUtil.getInstance().hideWindow();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views use it.
        setTheme(MyApplication.getInstance().getCurrentTheme());
        super.onCreate(savedInstanceState);
        //显示播放界面是一直保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tcaudience_live_portrait);
        fullCreen = findViewById(R.id.fullCreen);
        // Binding happens after setContentView because ButterKnife resolves each @BindView id
        // against the inflated layout.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Gift animations are queued through this manager into giftContainer, from group gift
        // messages and from addGiftAnimation.
        lpAnimationManager = new LPAnimationManager(this);
        lpAnimationManager.addGiftContainer(giftContainer);
        mMainHandler = new Handler(Looper.getMainLooper());

        // initTcVideoViewMgr runs first because later IM callbacks call into tcVideoViewMgr.
        // initLive only starts the room fetch, and everything that depends on the room chains from
        // that callback.
        initTcVideoViewMgr();
        initLive();
        initChatView();
        initFunction();

        autoRotate = ScreenUtils.getHeight(this) - ScreenUtils.getWidth(this);

        // A keyboard height above 200 px is treated as an open keyboard: bottomLayout is lifted by
        // that height and the bottom bar is swapped for the chat input. Any smaller height resets
        // the margin and the bars. For example, a height of 800 sets an 800 px bottom margin.
        heightProvider = new HeightProvider(TCAudiencePortraitActivity.this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // A height equal to the height-minus-width difference is skipped, so that this
                // value is not taken for a keyboard.
                if (autoRotate == height) {
                    return;
                }
                if (height > 200) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, height);
                    bottomLayout.setLayoutParams(layoutParams);
                    bottomBar.setVisibility(View.GONE);
                    chatInputLayout.setVisibility(View.VISIBLE);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    bottomLayout.setLayoutParams(layoutParams);
                    bottomBar.setVisibility(View.VISIBLE);
                    chatInputLayout.setVisibility(View.GONE);
                }
            }
        });
        // The four drawables the like view picks from for each floating heart, both for local
        // double taps and for like broadcasts.
        likeView.addLikeImages(
                R.drawable.living_like0,
                R.drawable.living_like1,
                R.drawable.living_like2,
                R.drawable.living_like3
        );
        // A double tap on the panel, when the screen is not cleared, plays a like animation and
        // sends one heart to the server if a user is logged in. Otherwise it opens the login
        // screen. The super result is returned unchanged.
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isClearScreen) {
                    if (User.getInstance() != null) {
                        //高频率发送跳动消息
                        likeView.addFavor();
                        heart();
                    } else {
                        Intent it = new Intent(TCAudiencePortraitActivity.this.getApplicationContext(), NewLoginActivity.class);
                        startActivity(it);
                    }
                }
                return super.onDoubleTap(e);
            }
        });
        // Every touch on the panel is passed to the gesture detector, and its result decides
        // whether the panel consumes the event.
        panel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        //获取敏感词库
        LiveIMAuditModel.getInstance().getSensitiveWords(this);

        initListener();
    }

    /**
     * Collects nine video tiles and three row layouts, in a fixed order, for TCVideoViewMgr. Its
     * callbacks keep isEnterRoom, mIsAnchorEnter and linkMickPersonNum up to date.
     */
    private void initTcVideoViewMgr() {
        //初始化trtc
        initTrtc();
        List<TCVideoView> videoViews = new ArrayList<>();
        videoViews.add(findViewById(R.id.tx_videoview1));
        videoViews.add(findViewById(R.id.tx_videoview2));
        videoViews.add(findViewById(R.id.tx_videoview3));
        videoViews.add(findViewById(R.id.tx_videoview4));
        videoViews.add(findViewById(R.id.tx_videoview5));
        videoViews.add(findViewById(R.id.tx_videoview6));
        videoViews.add(findViewById(R.id.tx_videoview7));
        videoViews.add(findViewById(R.id.tx_videoview8));
        videoViews.add(findViewById(R.id.tx_videoview9));

        List<LinearLayout> videoLlyt = new ArrayList<>();
        videoLlyt.add(findViewById(R.id.llyt_vt1));
        videoLlyt.add(findViewById(R.id.llyt_vt2));
        videoLlyt.add(findViewById(R.id.llyt_vt3));

        tcVideoViewMgr = new TCVideoViewMgr(getApplicationContext(), videoViews, videoLlyt);
        tcVideoViewMgr.setMgrCallBack(new TCVideoViewMgr.MgrCallBack() {
            @Override
            public void onEnterRoomSucc() {
                isEnterRoom = true;
            }

            @Override
            public void onExitRoom() {
                isEnterRoom = false;
            }

            // After a connection recovers, one state query is sent, and only while this viewer is
            // publishing (state 2).
            @Override
            public void onConnectionRecovery() {
                //重新恢复时只需要掉一次查询接口
                if (linkMickState == 2) {
                    sendQueryStateMessage();
                }
            }

            // The anchor's arrival only sets a flag. A guest's arrival raises the guest count and
            // re-checks the layout; going from 0 to 1 guests switches show-model-2 rooms to the
            // Fit fill mode.
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                if (userId.contains(ANCHOR_USERID_HEAD)) {
                    mIsAnchorEnter = true;
                } else {
                    linkMickPersonNum++;
                    handleRoomFrames();
                }
            }

            // Mirrors the enter callback. A guest leaving lowers the count, and when it reaches 0
            // handleRoomFrames returns the player to the Fill mode.
            @Override
            public void onRemoteUserLeaveRoom(String userId) {
                if (userId.contains(ANCHOR_USERID_HEAD)) {
                    mIsAnchorEnter = false;
                } else {
                    linkMickPersonNum--;
                    //退出之后需要重新布局
                    handleRoomFrames();
                }
            }
        });

    }

    /**
     * Tapping the full-screen strip toggles orientation only in rooms with show model 3, the 16:9
     * windowed layout set up in getLiveRoomDetail. Show model 2 hides this strip.
     */
    private void initListener() {

        fullCreen.setClickable(true);
        fullCreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mliveRoomInfo.getRoom_info().getShow_model() == 3) {
                    clickFullCreen();
                }


            }
        });
    }

    /**
     * Final step of destroy_2. It stops any link mic without resuming the anchor stream, releases
     * the video manager, lowers the guest count and cancels the repeating notice.
     */
    private void onTrtcDestroy() {
        //只清理资源
        stopTrtcLinkMic(false);
        if (tcVideoViewMgr != null) {
            tcVideoViewMgr.destroy();
        }
        linkMickPersonNum--;
        hideNoticeToast();
    }

    /**
     * Reuses the existing toast and timer when present and schedules the toast to show at once and
     * then every 3000 ms until hideNoticeToast runs. Each call adds another repeating task to the
     * same timer.
     */
    private void showNoticeToast(String s) {
        if (mToastNotice == null) {
            mToastNotice = makeToast(s, Toast.LENGTH_LONG);

        }
        if (mNoticeTimer == null) {
            mNoticeTimer = new Timer();
        }
        mNoticeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mToastNotice.show();
            }
        }, 0, 3000);
    }

    private void hideNoticeToast() {

        if (mToastNotice != null) {
            mToastNotice.cancel();
            mToastNotice = null;
        }
        if (mNoticeTimer != null) {
            mNoticeTimer.cancel();
            mNoticeTimer = null;
        }
    }

    private void initTrtc() {
    }

    /**
     * Does nothing until an anchor id is known, which happens when the anchor accepts a link
     * request. It clears isLinkStateHandled and arms a 30-second watchdog, then sends query
     * message type 12 to the anchor in a one-to-one message.
     */
    private void sendQueryStateMessage() {
        if (TextUtils.isEmpty(anchorUserId)) {
            return;
        }
        isLinkStateHandled = false;
        //30s后检查连麦状态是否已处理
        mHandler.postDelayed(new Runnable() {
            // If no type-13 reply has set the flag within 30 seconds, the link mic is stopped and
            // the anchor stream resumes. The flag is then set so that a late reply does nothing.
            @Override
            public void run() {
                //主播未回复则停止连麦
                if (!isLinkStateHandled) {
                    stopTrtcLinkMic(true);
                }
                isLinkStateHandled = true;
            }
        }, 1000 * 30);
        String content = newLinkMickContent(12);
        // The result of the send is ignored; the watchdog above covers the case where no reply
        // arrives.
        V2TIMManager.getInstance().sendC2CTextMessage(content, anchorUserId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    private void initTrtcView() {
        mVideoViewAnchor.setLogMargin(10, 10, 45, 55);
    }

    /**
     * Builds a long-lived toast with a white, left-aligned 16 sp text view, stretched across the
     * bottom of the screen 200 px above the edge. showNoticeToast shows it over and over.
     */
    private final Toast makeToast(String str, int duration) {
        Toast toast = new Toast(this);
        TextView view = new TextView(this);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        view.setTextSize(16);
        view.setPadding(30, 40, 30, 40);
        view.setText(str);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 200);
        return toast;
    }

    protected void showErrorAndQuit(int errorCode, String errorMsg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reads the stream name and room id from the launching intent. The detail request runs on a
     * cached-pool thread, and its callback starts everything else.
     */
    private void initLive() {
        mStreamName = getIntent().getStringExtra("streamName");
        roomId = getIntent().getStringExtra("roomId");
        mSocketRunnable = new Runnable() {
            @Override
            public void run() {
                getLiveRoomDetail(mStreamName, roomId);
            }
        };

        mExecutorService = Executors.newCachedThreadPool();
        mExecutorService.submit(mSocketRunnable);
    }

    //初始化功能
    private void initFunction() {
        // Only the luck red-packet button gets a listener in code. Every other button goes through
        // onViewClicked.
        luckRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLuckRedPacket();
            }
        });

    }

    /**
     * Uses the room's play-user server token when it is present, or an empty token otherwise. On
     * success it enters the TRTC room, records the IM user id, initialises the IM SDK with the
     * numeric app id, logs in and then continues in onIMLoginSuccess.
     */
    private void initIM() {
        String refreshtoken = "";
        if ((mliveRoomInfo != null && mliveRoomInfo.play_users != null)) {
            refreshtoken = mliveRoomInfo.play_users.serverToken;
        }
        IMUserManager.getInstance().getIMUserSiger(this, refreshtoken, new IMUserManager.CallBack() {
                    @Override
                    public void onSuccess(IMUserSiger siger) {
                        imUserSiger = siger;
                        // A null signature ends the flow here: no TRTC room, no IM login and no
                        // chat.
                        if (imUserSiger == null) {
                            return;
                        }
                        enterTrtcRoom();
                        mSelfUserId = imUserSiger.getUser_id();
                        tcVideoViewMgr.setSelfUserId(mSelfUserId);
                        // The app id from the signature is parsed as an int before the SDK is
                        // initialised; login must come after this call.
                        MyApplication.initIM(TCAudiencePortraitActivity.this, Integer.parseInt(imUserSiger.getIm_app_id()));
                        V2TIMManager.getInstance().login(imUserSiger.getUser_id(), imUserSiger.getSign(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {


                                // This flag decides whether handleQuitIM logs out when the screen
                                // closes.
                                isLoginIM = true;
                                onIMLoginSuccess();
                            }

                            @Override
                            public void onError(int i, String s) {
                                Log.d(TAG, "onError: " + i + " msg: " + s + "当前用户的登录状态：" + V2TIMManager.getInstance().getLoginStatus());
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                }
        );

    }

    /**
     * Needs the room details. On success the room id returned by TrtcLivePreside is handed,
     * together with the IM signature, to the video manager, which fires onEnterRoomSucc.
     */
    private void enterTrtcRoom() {
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }
        TrtcLivePreside.PresideParam presideParam = new TrtcLivePreside.PresideParam(mliveRoomInfo.getRoom_info().getId());
        TrtcLivePreside trtcLivePreside = new TrtcLivePreside(TCAudiencePortraitActivity.this, presideParam);
        trtcLivePreside.enterTrtcRoom();
        trtcLivePreside.setCallBack(new TrtcLivePreside.CallBack() {
            @Override
            public void onSuccess(int roomId) {
                if (tcVideoViewMgr != null) {
                    tcVideoViewMgr.enterRoom(imUserSiger, roomId, null);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void enterRoom(int roomId) {
        if (isEnterRoom) {
            return;
        }
        if (trtcUserSiger == null) {
            return;
        }
        if (trtcUserSiger.trtc_user_sing == null) {
            return;
        }

    }

    /**
     * The null check makes sure that only one message listener is added, even if login succeeds
     * more than once. The chat group is joined here only when the room is already live (state 2);
     * otherwise the join waits for the "open room" one-to-one message.
     */
    private void onIMLoginSuccess() {
        if (v2TIMSimpleMsgListener == null) {
            v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
                @Override
                public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                    super.onRecvC2CTextMessage(msgID, sender, text);
                    Log.i(TAG, "onRecvC2CTextMessage---" + text);
                    recvSingleTextMsg(text);
                }

                @Override
                public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                    super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                    Log.i(TAG, "onRecvGroupTextMessage---" + text);
                    recvGroupTextMsg(text);
                }
            };
            V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);
        }

        if (mliveRoomInfo.getRoom_info().getState() == 2) {
            ImIntoGroup(mliveRoomInfo.getRoom_info().getIm_id_chat());
        }
    }

    //增加单聊消息接收
    private void recvSingleTextMsg(String text) {
        // Ignores empty text and anything that does not start with "{". Message type 19 carries
        // link-mic JSON in "msg". Any other object with a "msg" object is read as a room open or
        // close notice. All parse errors are caught and printed.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (!text.startsWith("{")) {
            return;
        }

        try {
            JSONObject jo = JSONObject.parseObject(text);
            if (jo.containsKey("messageType")) {
                if (jo.getIntValue("messageType") == 19) {
                    String msg = jo.getString("msg");
                    LinkMickMsg linkMickMsg = null;
                    try {
                        linkMickMsg = GsonUtils.fromJson(msg, LinkMickMsg.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handleLinkMickMsg(linkMickMsg);
                }
            }

            // The "msg" field is parsed again as C2CMessage.Msg. Only the two room-notice texts
            // below change state; other texts are ignored.
            if (jo.containsKey("msg")) {
                C2CMessage.Msg msgBean = JSONObject.parseObject(jo.getJSONObject("msg").toJSONString(), C2CMessage.Msg.class);
                // The open notice is applied only while the room is in state 1 (not started). Its
                // room fields are copied into the existing room_info one by one, so the object
                // that other handlers hold stays the same.
                if (msgBean.getMsg().equals("开启直播间") && mliveRoomInfo.getRoom_info().getState() == 1) {
                    //开播
                    LiveRoomInfo02.RoomInfoBean room_info = mliveRoomInfo.getRoom_info();
                    room_info.setState(msgBean.getRoom().getState());
                    room_info.setStream_state(msgBean.getRoom().getStream_state());
                    room_info.setStream_name(msgBean.getRoom().getStream_name());
                    room_info.setRts_pull_url(msgBean.getRoom().getRts_pull_url());
                    room_info.setIm_id_chat(msgBean.getRoom().getIm_id_chat());
                    room_info.setName(msgBean.getRoom().getName());
                    room_info.setDes((String) msgBean.getRoom().getDes());
                    room_info.setCover_url(msgBean.getRoom().getCover_url());
                    room_info.setLive_driver(msgBean.getRoom().getLive_driver());
                    room_info.setIs_rtslive(msgBean.getRoom().getIs_rtslive());

                    room_info.setRts_push_url(msgBean.getRoom().getRts_push_url());
                    room_info.setPull_url(msgBean.getRoom().getPull_url());
                    room_info.setPush_url(msgBean.getRoom().getPush_url());
                    room_info.setRtmpPlayUrl(msgBean.getRoom().getRtmpPlayUrl());
                    room_info.setFlvPlayUrl(msgBean.getRoom().getFlvPlayUrl());
                    room_info.setHLSPlayUrl(msgBean.getRoom().getHLSPlayUrl());
                    room_info.setUsing_url(msgBean.getRoom().getUsing_url());

                    // Even when the room opens, a stream state of 0 means the anchor has no stream
                    // yet, so the "anchor away" placeholder is shown instead of the player.
                    if (mliveRoomInfo.getRoom_info().getStream_state() == 0) {
                        noAnchor.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);

                        if (fullCreen.getVisibility() == View.VISIBLE) {
                            fullCreen.setVisibility(View.INVISIBLE);

                        }
                        hint_Text.setText("主播暂时离开~");
                        hint_text_content.setText("休息片刻，更多精彩马上回来");
                        chatBtn.setClickable(true);
                        count_down.setVisibility(View.GONE);
                    } else {
                        setLiveStatus(2);
                    }

                    //加入群组
                    ImIntoGroup(msgBean.getRoom().getIm_id_chat());
                    Log.d(TAG, "onRecvC2CTextMessage: " + msgBean.getMsg());
                } else if (msgBean.getMsg().equals("关闭直播间")) {
                    // The close notice ends the room in any current state: it shows the end screen
                    // and stops the player.
                    setLiveStatus(3);
                    Log.d(TAG, "onRecvC2CTextMessage: " + msgBean.getMsg());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理连麦状态变化
     *
     * @param linkMickMsg
     */
    private void handleLinkMickMsg(LinkMickMsg linkMickMsg) {
        // Dispatches on the link-mic type: 2 accepted, 3 rejected, 4 removed by the anchor, 5
        // request received, 6 and 7 camera and microphone off, 8 and 9 camera and microphone on,
        // 10 anchor stops, 13 reply to a state query. Types 6 to 9 act only while publishing. They
        // show a toast only when the target is this user or ALL_CONTROL, but the manager call runs
        // for any target.
        if (linkMickMsg == null) {
            return;
        }
        // On acceptance the anchor's id is stored for later queries and the pending flags are
        // cleared. Publishing then starts with the audio and video choices from the message; a
        // missing value counts as off. For example, audio 1 with no video gives microphone on and
        // camera off.
        if (linkMickMsg.type == 2) {
            //同意申请
            anchorUserId = linkMickMsg.userId;
            isApplicationUnHandle = false;
            isWaitLinkMick = false;
            Toast.makeText(TCAudiencePortraitActivity.this, "主播已同意你的连麦申请", Toast.LENGTH_SHORT).show();
            hideNoticeToast();
            boolean isMic = linkMickMsg.audio != null && linkMickMsg.audio == 1;
            boolean isCam = linkMickMsg.video != null && linkMickMsg.video == 1;
            startPublish(isMic, isCam);
            // The state is set to 2 only after startPublish, and stopTrtcLinkMic does nothing
            // unless the state is 2.
            linkMickState = 2;
        } else if (linkMickMsg.type == 3) {
            //拒绝申请
            linkMickState = 0;
            isApplicationUnHandle = false;
            isWaitLinkMick = false;
            Toast.makeText(TCAudiencePortraitActivity.this, "主播已拒绝你的连麦申请", Toast.LENGTH_SHORT).show();
            rejectedLinkMick();
        } else if (linkMickMsg.type == 4) {
            //踢出用户
            Toast.makeText(TCAudiencePortraitActivity.this, "主播将您踢出了连麦", Toast.LENGTH_SHORT).show();
            // Removal by the anchor resumes the anchor's stream, because the argument is true.
            stopTrtcLinkMic(true);
        } else if (linkMickMsg.type == 5) {
            //申请连麦
            linkMickState = 1;
            // A repeated acknowledgement while already waiting changes only the state. The first
            // one starts a 30-second window during which linkMike refuses new taps. It also marks
            // the request as unanswered, so that leaving the screen sends cancel message 11.
            if (!isWaitLinkMick) {
                Toast.makeText(TCAudiencePortraitActivity.this, "主播已收到您的连麦请求，请等待接听", Toast.LENGTH_SHORT).show();
                //申请了连麦，30秒修改状态
                isWaitLinkMick = true;
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isWaitLinkMick = false;
                    }
                }, 30 * 1000);
                liveMikeDialog.setLinkMickState(1);
                //用于处理推流成功之前取消连麦
                isApplicationUnHandle = true;
            }
        } else if (linkMickMsg.type == 6) {
            //关闭媒体
            if (linkMickState == 2) {
                if (TextUtils.equals(linkMickMsg.targetUserId, mSelfUserId) || TextUtils.equals(linkMickMsg.targetUserId, TCVideoViewMgr.ALL_CONTROL)) {
                    Toast.makeText(TCAudiencePortraitActivity.this, "主播关闭了您的摄像头", Toast.LENGTH_SHORT).show();
                }
                tcVideoViewMgr.switchCameraPreview(false, linkMickMsg.targetUserId);
            }
        } else if (linkMickMsg.type == 7) {
            if (linkMickState == 2) {
                if (TextUtils.equals(linkMickMsg.targetUserId, mSelfUserId) || TextUtils.equals(linkMickMsg.targetUserId, TCVideoViewMgr.ALL_CONTROL)) {
                    Toast.makeText(TCAudiencePortraitActivity.this, "主播关闭了您的麦克风", Toast.LENGTH_SHORT).show();
                }
                tcVideoViewMgr.switchMicrophone(false, linkMickMsg.targetUserId);
            }
        } else if (linkMickMsg.type == 8) {
            if (linkMickState == 2) {
                if (TextUtils.equals(linkMickMsg.targetUserId, mSelfUserId) || TextUtils.equals(linkMickMsg.targetUserId, TCVideoViewMgr.ALL_CONTROL)) {
                    Toast.makeText(TCAudiencePortraitActivity.this, "主播打开了您的摄像头", Toast.LENGTH_SHORT).show();
                }
                tcVideoViewMgr.switchCameraPreview(true, linkMickMsg.targetUserId);
            }
        } else if (linkMickMsg.type == 9) {
            if (linkMickState == 2) {
                if (TextUtils.equals(linkMickMsg.targetUserId, mSelfUserId) || TextUtils.equals(linkMickMsg.targetUserId, TCVideoViewMgr.ALL_CONTROL)) {
                    Toast.makeText(TCAudiencePortraitActivity.this, "主播打开了您的麦克风", Toast.LENGTH_SHORT).show();
                }
                tcVideoViewMgr.switchMicrophone(true, linkMickMsg.targetUserId);
            }
        } else if (linkMickMsg.type == 10) {
            // When the anchor stops, the "anchor away" placeholder is shown and the link mic ends
            // without resuming the stream, because the anchor is no longer publishing.
            Toast.makeText(TCAudiencePortraitActivity.this, "主播停止连麦", Toast.LENGTH_SHORT).show();
            noAnchor.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
            if (fullCreen.getVisibility() == View.VISIBLE) {
                fullCreen.setVisibility(View.INVISIBLE);
            }
            stopTrtcLinkMic(false);
        } else if (linkMickMsg.type == 13) {
            // A reply with connect 0 ends publishing unless the watchdog has already handled it.
            // The flag is set in either case so that the pending watchdog does not act again.
            if (linkMickState == 2) {
                //关闭连麦
                if (linkMickMsg.connect == 0) {
                    if (!isLinkStateHandled) {
                        stopTrtcLinkMic(true);
                        Toast.makeText(TCAudiencePortraitActivity.this, "关闭连麦", Toast.LENGTH_SHORT).show();
                    }
                    isLinkStateHandled = true;
                }
            }
        }
    }

    //取消连麦
    private void rejectedLinkMick() {
        // Returns the link button and dialog to their idle state after a rejection and cancels the
        // repeating notice.
        liveMikeDialog.setLinkMickState(0);
        mButtonLinkMic.setEnabled(true);
        hideNoticeToast();
        mIsBeingLinkMic = false;
        mButtonLinkMic.setImageDrawable(getDrawable(R.drawable.trtcliveroom_linkmic_on));
    }

    /**
     * The pull player is stopped because, while publishing, the room's video is shown through the
     * TRTC views in mLinkMickLlyt instead. publishSucc runs right after startLinkMick and marks
     * success without waiting for any callback.
     */
    private void startPublish(boolean isMic, boolean isCam) {

        playerLayout.setVisibility(View.GONE);
        mLinkMickLlyt.setVisibility(View.VISIBLE);
        stopPlayLive();
        if (tcVideoViewMgr != null) {
            tcVideoViewMgr.startLinkMick(isMic, isCam);
        }
        publishSucc();

    }

    private void publishSucc() {
        // Switches the link button to its "off" icon, which linkMike reads as "already linked"
        // through mIsBeingLinkMic. The viewer then counts itself as a guest.
        mIsBeingLinkMic = true;
        if (mButtonLinkMic != null) {
            mButtonLinkMic.setEnabled(true);
            mButtonLinkMic.setImageDrawable(getDrawable(R.drawable.trtcliveroom_linkmic_off));
        }
        linkMickPersonNum++;
        handleRoomFrames();
    }

    /**
     * Guests currently in the link-mic session, this viewer included while publishing. It changes
     * only in the TRTC enter and leave callbacks, publishSucc, stopTrtcLinkMic and onTrtcDestroy.
     */
    private int linkMickPersonNum = 0; //连麦人数
    private boolean mIsHaveLinkMic = false;
    private boolean mIsAnchorEnter = false;

    /**
     * Main-thread handler used only for the 30-second state-query watchdog.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Acts only when "any guest present" changes. For example, a count going from 0 to 1 flips it
     * to true and puts show-model-2 rooms into Fit mode; going from 1 to 2 returns early; going
     * back to 0 restores Fill. The flag is stored before the room null check, so a change seen
     * before the details load is not applied later.
     */
    private void handleRoomFrames() {
        boolean isHaveLinkMic = linkMickPersonNum > 0;

        if (isHaveLinkMic == mIsHaveLinkMic) {
            return;
        }
        mIsHaveLinkMic = isHaveLinkMic;
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }
        if (mliveRoomInfo.getRoom_info().getShow_model() == 2) {
            if (isHaveLinkMic) {
                //拉流适应模式
                v2player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
            } else {
                v2player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            }
        }
    }

    /**
     * For show-model-3 rooms, sets the player and link-mic frames to the 16:9 band 200 dp from the
     * top for either flag value, then records the flag.
     */
    private void realHandleRoomFrames(boolean isHaveLinkMic) {
        if (mliveRoomInfo.getRoom_info().getShow_model() == 3) {
            if (isHaveLinkMic) {
                setPlayLayoutLp(CommonUtils.getScreenWidth() * 9 / 16, CommonUtils.dip2px(200));
            } else {
                setPlayLayoutLp(CommonUtils.getScreenWidth() * 9 / 16, CommonUtils.dip2px(200));
            }
        }

        mIsHaveLinkMic = isHaveLinkMic;
    }


    /**
     * Cleared when a state query is sent. It is set by the anchor's type-13 reply or by the
     * watchdog, so only one of the two ends the link.
     */
    private boolean isLinkStateHandled = false;//是否处理状态
    //停止连麦 needTipMickTalker 是否恢复播放主播的流
    private void stopTrtcLinkMic(boolean needTipMickTalker) {

        // Only a viewer who is publishing (state 2) can be stopped, so repeated calls, and calls
        // from rejection or teardown paths, are harmless. A true argument shows the player again
        // and restarts the anchor's pull stream. A false argument is used when the stream is down
        // or the anchor ended the link.
        if (linkMickState != 2) {
            //未处于连麦状态
            return;
        }

        linkMickState = 0;
        mIsBeingLinkMic = false;
        if (mButtonLinkMic != null) {
            mButtonLinkMic.setEnabled(true);
            mButtonLinkMic.setImageDrawable(getDrawable(R.drawable.trtcliveroom_linkmic_on));
        }

        mLinkMickLlyt.setVisibility(View.GONE);

        tcVideoViewMgr.stopLinkMick();

        if (needTipMickTalker) {
            playerLayout.setVisibility(View.VISIBLE);
            //播放主流
            startPlayLive();
        }
        // Publishing counted this viewer as a guest, so stopping removes it and may switch the
        // fill mode back.
        linkMickPersonNum--;
        handleRoomFrames();
    }

    //商品
    private void initGoods(LiveRoomInfo02.RoomInfoBean liveRoomInfo) {
        // Fetches every goods item for the room in one page, with a page size equal to
        // Integer.MAX_VALUE. The first item with in_explanation set to 1 becomes the featured card
        // for 5 seconds and shows the goods count. An empty list hides the count. All errors,
        // including UI errors, are swallowed.
        String url = ServerInfo.shop + "/v1/original_scenes/" + liveRoomInfo.getId()
                + "/c_goods";
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", "2147483647");
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onResponse(Call call, String responses) throws IOException {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(responses);
                            if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                                mLiveGoodsInfo = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), LiveGoodsInfo.class);
                                if (mLiveGoodsInfo != null && mLiveGoodsInfo.getData().size() > 0) {
                                    List<LiveGoodsInfo.DataBean> dataBeans = mLiveGoodsInfo.getData();

                                    LiveGoodsInfo.DataBean liveShowingGoods = null;
                                    // Only the first item being explained is featured; a later
                                    // item with the same flag is ignored.
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        if (dataBeans.get(i).getIn_explanation() == 1) {
                                            liveShowingGoods = dataBeans.get(i);
                                            break;
                                        }
                                    }
                                    if (liveShowingGoods != null) {
                                        LiveGoodsInfo.DataBean finalLiveShowingGoods = liveShowingGoods;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    goodsNumber.setVisibility(View.VISIBLE);
                                                    goodsNumber.setText("" + mLiveGoodsInfo.getData().size());
                                                    showingGoods.setVisibility(View.VISIBLE);

                                                    String picture_url = "";
                                                    if (finalLiveShowingGoods.getMerchant_goods() != null) {
                                                        picture_url = finalLiveShowingGoods.getMerchant_goods().getPict_url();
                                                    }
                                                    if (!TextUtils.isEmpty(picture_url)) {
                                                        Uri uri = Uri.parse(picture_url);
                                                        ImageLoader.showThumb(uri, picture, CommonUtils.dip2px(56), CommonUtils.dip2px(56));
                                                    }
                                                    see.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (finalLiveShowingGoods.getMerchant_goods() != null) {
                                                                Uri uri = Uri.parse(finalLiveShowingGoods.getMerchant_goods().getRedirect_url());
                                                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    });


                                                    if (finalLiveShowingGoods.getMerchant_goods() != null) {
                                                        goodsName.setText(finalLiveShowingGoods.getMerchant_goods().getGoods_name());
                                                        price.setText("￥" + finalLiveShowingGoods.getMerchant_goods().getAfter_coupon_price());
                                                        // Source codes 0 to 3 each pick a fixed label. Any
                                                        // other code leaves the layout's text as it is.
                                                        switch (finalLiveShowingGoods.getMerchant_goods().getSource()) {
                                                            case 0:
                                                                source.setText("自定义");
                                                                break;
                                                            case 1:
                                                                source.setText("来自淘宝");
                                                                break;
                                                            case 2:
                                                                source.setText("来自京东");
                                                                break;
                                                            case 3:
                                                                source.setText("来自拼多多");
                                                                break;
                                                        }

                                                    }
                                                } catch (Exception x) {
                                                }
                                            }
                                        });
                                        // The featured card hides itself 5 seconds after being
                                        // scheduled. The runnable is removed in destroy_2 together
                                        // with the other mMainHandler callbacks.
                                        mMainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    showingGoods.setVisibility(View.GONE);
                                                } catch (Exception x) {
                                                }
                                            }
                                        }, 5000);
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            goodsNumber.setVisibility(View.GONE);
                                        }
                                    });
                                }

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception exception) {
                    }
                }

        );

    }

    /**
     * 是否处于申请连麦过程
     */
    private boolean isWaitLinkMick = false;
    /**
     * True from the anchor's acknowledgement until acceptance or rejection. While it is true,
     * handleQuitIM sends a cancel message (type 11) so that the anchor drops the pending request.
     */
    private boolean isApplicationUnHandle = false;

    private int linkMickState = 0;//0表示默认状态 1 申请连麦 2连麦推流中

    /**
     * Fetches the operation status and only logs the parsed LinkMickStateInfo; no state here
     * changes.
     */
    private void getLinkMickStateInfo() {
        String url = ServerInfo.live + "/v4/operation_status";
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onFailure(Call call, Exception exception) {
                        Log.i(TAG, "operation_status---" + " onFailure");
                    }

                    @Override
                    public void onResponse(Call call, String result) throws IOException {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                            String operation_status = jsonObject.getJSONObject("data").toJSONString();
                            LinkMickStateInfo linkMickStateInfo = GsonUtils.fromJson(operation_status, LinkMickStateInfo.class);
                            Log.i(TAG, "operation_status---" + " " + linkMickStateInfo);
                        }
                    }
                }
        );
    }

    /**
     * This viewer's IM user id. Camera and microphone messages compare their targetUserId with it
     * to decide whether to show a toast.
     */
    private String mSelfUserId = "";

    /**
     * Sends the device UUID with its hyphens removed. A response code of 100000 means success, as
     * in every request in this class. The parsed details feed IM login, viewer count, chat
     * history, goods, viewers and all UI setup.
     */
    private void getLiveRoomDetail(String streamName, String roomId) {
        String url = ServerInfo.live + ServerInfo.getRoomDetail + streamName;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("device_id", UuidUtil.getDeviceUUID(TCAudiencePortraitActivity.this).replace("-", ""));
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onResponse(Call call, String result) throws IOException {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                                // When online_count has reached concurrent_count, for example 500
                                // of 500, only the "room full" panel is shown. IM, chat, goods and
                                // playback are never started for this visit.
                                mliveRoomInfo = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), LiveRoomInfo02.class);

                                //观看人数超限
                                if (mliveRoomInfo.getRoom_info().getOnline_count() >= mliveRoomInfo.getRoom_info().getConcurrent_count()) {
                                    //展示超限界面
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            live_hot.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    return;
                                }
                                // IM login starts here, on the HTTP callback, before the UI is set
                                // up.
                                initIM();

                                if (mliveRoomInfo != null) {
                                    // These four requests run in parallel, and each one posts its
                                    // own UI work when it returns.
                                    updateViewerCount();
                                    getChatHistory(mliveRoomInfo);
                                    initGoods(mliveRoomInfo.getRoom_info());
                                    getViewerList();
                                    msgMap.put("room_id", "" + (mliveRoomInfo.getRoom_info() != null ? mliveRoomInfo.getRoom_info().getId() : ""));
                                    // The user fields use empty strings when nobody is logged in,
                                    // so the map never holds a null user id.
                                    msgMap.put("user_id", (User.getInstance() != null ? "" + User.getInstance().getId() : ""));
                                    msgMap.put("message", "");
                                    msgMap.put("type", "2");
                                    msgMap.put("stream_name", mStreamName);
                                    msgMap.put("nick_name", User.getInstance() != null ? User.getInstance().getNickname() : "");
                                    msgMap.put("message_type", "1");
                                    msgMap.put("user_logo", User.getInstance() != null ? User.getInstance().getAvatar() : "");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveRoomInfo02.RoomInfoBean roomInfoBean = mliveRoomInfo.getRoom_info();
                                            if (roomInfoBean != null) {
                                                // An ended room (state 3) only shows the end screen
                                                // with the large avatar and name. Menus, layout,
                                                // player and auth key are all skipped.
                                                if (roomInfoBean.getState() == 3) {

                                                    setLiveStatus(3);
                                                    if (roomInfoBean.getAnchor() != null) {
                                                        if (!TextUtils.isEmpty(roomInfoBean.getAnchor().getLogo())) {
                                                            Uri uri = Uri.parse(roomInfoBean.getAnchor().getLogo());
                                                            ImageLoader.showThumb(uri, head01, CommonUtils.dip2px(70), CommonUtils.dip2px(70));
                                                        }
                                                        name01.setText(roomInfoBean.getAnchor().getName());
                                                    }
                                                } else {
                                                    // For other states, the status is applied first and
                                                    // then refined below after the stream state is
                                                    // checked.
                                                    setLiveStatus(roomInfoBean.getState());
                                                    if (roomInfoBean.getAnchor() != null) {
                                                        if (!TextUtils.isEmpty(roomInfoBean.getAnchor().getLogo())) {
                                                            Uri uri = Uri.parse(roomInfoBean.getAnchor().getLogo());
                                                            ImageLoader.showThumb(uri, head, CommonUtils.dip2px(32), CommonUtils.dip2px(32));
                                                            ImageLoader.showThumb(uri, head01, CommonUtils.dip2px(70), CommonUtils.dip2px(70));
                                                        }

                                                        name.setText(roomInfoBean.getAnchor().getName());
                                                        name01.setText(roomInfoBean.getAnchor().getName());
                                                    }

                                                    //背景毛玻璃模糊样式
                                                    Uri uri = Uri.parse((roomInfoBean.getCover_url()) + CommonUtils.getOssResize(CommonUtils.getScreenWidth() / 6, CommonUtils.getScreenHeight() / 6));
                                                    // The cover is loaded with resize parameters for one
                                                    // sixth of the screen size (for example 180x390 on a
                                                    // 1080x2340 screen), then blurred with radius 99 to
                                                    // give the frosted background.
                                                    Glide.with(getContext())
                                                            .asBitmap()
                                                            .load(uri)
                                                            .into(new SimpleTarget<Bitmap>() {
                                                                @Override
                                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                                    Bitmap bp = GsdFastBlur.fastblur(resource, 99);
                                                                    background.setImageBitmap(bp);
                                                                }
                                                            });

                                                    //热度
                                                    praiseNumber.setText("本场热度" + CommonUtils.getShowNumber(roomInfoBean.getHot_index()));

                                                    // Only menu entries with using equal to 1 take
                                                    // effect, and each showtype enables one control: 6
                                                    // luck red packet (also fetches its record), 15 luck
                                                    // award, 16 password red packet, 14 invite ranking,
                                                    // 17 hot ranking, 10 gift, 12 link mic, 13 goods.
                                                    // Type 5 does nothing. Views without an entry keep
                                                    // their layout default; this loop only shows views,
                                                    // it never hides them.
                                                    List<LiveRoomInfo02.RoomInfoBean.MenusBean> menus = roomInfoBean.getMenus();
                                                    for (int i = 0; menus != null && i < menus.size(); i++) {

                                                        if (menus.get(i).getShowtype() == 6 && menus.get(i).getUsing() == 1) {
                                                            //获取红包信息
                                                            luckRedPacket.setVisibility(View.VISIBLE);
                                                            isCountDown = false;
                                                            getRedPacketRecord();

                                                        } else if (menus.get(i).getShowtype() == 5 && menus.get(i).getUsing() == 1) {
                                                        } else if (menus.get(i).getShowtype() == 15 && menus.get(i).getUsing() == 1) {
                                                            luckAward.setVisibility(View.VISIBLE);
                                                        } else if (menus.get(i).getShowtype() == 16 && menus.get(i).getUsing() == 1) {
                                                            passwordRedPacket.setVisibility(View.VISIBLE);
                                                        } else if (menus.get(i).getShowtype() == 14 && menus.get(i).getUsing() == 1) {
                                                            inviteRange.setVisibility(View.VISIBLE);
                                                            // The small red-packet badge also needs
                                                            // invite_rewards set to 1.
                                                            if (mliveRoomInfo.getRoom_info() != null && mliveRoomInfo.getRoom_info().getInvite_rewards() == 1) {
                                                                smallRedPacket.setVisibility(View.VISIBLE);
                                                            }
                                                        } else if (menus.get(i).getShowtype() == 17 && menus.get(i).getUsing() == 1) {
                                                            //热度排行
                                                            hotRange.setVisibility(View.VISIBLE);
                                                        } else if (menus.get(i).getShowtype() == 10 && menus.get(i).getUsing() == 1) {
                                                            gift.setVisibility(View.VISIBLE);
                                                        } else if (menus.get(i).getShowtype() == 12 && menus.get(i).getUsing() == 1) {
                                                            mButtonLinkMic.setVisibility(View.VISIBLE);
                                                        } else if (menus.get(i).getShowtype() == 13 && menus.get(i).getUsing() == 1) {
                                                            goods.setVisibility(View.VISIBLE);
                                                        }
                                                    }

                                                    //播放器样式
                                                    int topMargin = CommonUtils.dip2px(200);
                                                    // Show model 2 gives the link-mic frame a height of
                                                    // one screen width (a square) 200 dp below the top
                                                    // and hides the full-screen strip. All other models
                                                    // use a 16:9 band at the same offset and show the
                                                    // strip.
                                                    if (mliveRoomInfo.getRoom_info().getShow_model() == 2) {
                                                        fullCreen.setVisibility(View.GONE);
                                                        //直接全屏播放
                                                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinkMickLlyt.getLayoutParams();
                                                        lp.height = CommonUtils.getScreenWidth();
                                                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                        lp.gravity = Gravity.TOP;
                                                        lp.topMargin = topMargin;
                                                        mLinkMickLlyt.setLayoutParams(lp);

                                                    } else {
                                                        //初始化竖屏
                                                        setPlayLayoutLp(CommonUtils.getScreenWidth() * 9 / 16, topMargin);
                                                        fullCreen.setVisibility(View.VISIBLE);
                                                        fullCreenIcon.setText(R.string.full_screen);
                                                    }

                                                    // The player must exist before getAuthKey, because
                                                    // its callback may call startPlayLive straight away.
                                                    initLeb();
                                                    getAuthKey("" + mliveRoomInfo.getRoom_info().getId());

                                                    // A stream state of 0 means the anchor is not
                                                    // pushing: a not-started room keeps its start
                                                    // screen, and any other state shows the "anchor
                                                    // away" placeholder. Otherwise the status is applied
                                                    // again now that the stream is known to be up.
                                                    if (roomInfoBean.getStream_state() == 0) {
                                                        //推流异常
                                                        if (roomInfoBean.getState() == 1) {
                                                            setLiveStatus(1);
                                                        } else {
                                                            hint_Text.setText("主播暂时离开~");
                                                            hint_text_content.setText("休息片刻，更多精彩马上回来");
                                                            noAnchor.setVisibility(View.VISIBLE);
                                                            playerLayout.setVisibility(View.GONE);

                                                            if (fullCreen.getVisibility() == View.VISIBLE) {
                                                                fullCreen.setVisibility(View.INVISIBLE);

                                                            }
                                                        }
                                                    }else{
                                                        setLiveStatus(mliveRoomInfo.getRoom_info().getState());
                                                    }

                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("test", e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception exception) {
                        Log.e("test", exception.toString());
                    }
                }

        );

    }

    //查询直播间观众列表
    private void getViewerList() {
        // Fetches the online users and shows up to three avatars. An empty list or an error leaves
        // the current avatars as they are.
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }

        Integer liveId = mliveRoomInfo.getRoom_info().getId();
        String url = ServerInfo.live + "/v1/rooms/" + liveId + "/online_users";
        Map<String, String> params = new HashMap<>();
        params.put("roomId", liveId + "");
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onFailure(Call call, Exception exception) {

                    }

                    @Override
                    public void onResponse(Call call, String response) throws IOException {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                            List<Viewer> viewers = JSONObject.parseArray(jsonObject.getJSONArray("data").toJSONString(), Viewer.class);
                            if (viewers != null && !viewers.isEmpty()) {
                                List<String> headList = new ArrayList<>();
                                for (int i = 0; i < viewers.size(); i++) {
                                    Viewer viewer = viewers.get(i);
                                    headList.add(viewer.getAvatar());
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showViewerLogList(headList);
                                    }
                                });
                            }
                        }
                    }
                }

        );

    }

    private void showViewerLogList(List<String> headList) {
        // An empty list hides all three heads but leaves the container in its current visibility.
        if (headList == null || headList.isEmpty()) {
            audienceHead1.setVisibility(View.GONE);
            audienceHead2.setVisibility(View.GONE);
            audienceHead3.setVisibility(View.GONE);
            return;
        }
        viewerContainer.setVisibility(View.VISIBLE);
        int size = headList.size();
        // Heads that will not be filled are hidden first. For example, two avatars hide the third
        // head and fill the first two.
        if (size == 1) {
            audienceHead2.setVisibility(View.GONE);
            audienceHead3.setVisibility(View.GONE);
        } else if (size == 2) {
            audienceHead3.setVisibility(View.GONE);
        }

        for (int i = 0; i < size; i++) {
            String avatar = headList.get(i);
            // Only the first three avatars are shown; with five entries, the loop returns when it
            // reaches the fourth.
            if (i == 3) {
                return;
            }
            if (i == 0) {
                showViewerLog(avatar, audienceHead1);
            }
            if (i == 1) {
                showViewerLog(avatar, audienceHead2);
            }
            if (i == 2) {
                showViewerLog(avatar, audienceHead3);
            }

        }
    }

    private void showViewerLog(String path, SimpleDraweeView audienceHead) {
        // A missing avatar falls back to the default user drawable; otherwise a 20 dp thumbnail is
        // loaded.
        if (path == null || TextUtils.isEmpty(path)) {
            ImageLoader.showThumb(audienceHead, R.drawable.ic_user3);
        } else {
            Uri uri = Uri.parse(path);
            int width = CommonUtils.dip2px(20);

            ImageLoader.showThumb(uri, audienceHead, width, width);
        }
        audienceHead.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the same height and top margin to the player, the link-mic frame and the full-screen
     * overlay, so that the three stay stacked over each other. Landscape passes MATCH_PARENT and
     * 0.
     */
    private void setPlayLayoutLp(int height, int topMargin) {
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) playerLayout.getLayoutParams();
        lp1.height = height;
        lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp1.gravity = Gravity.TOP;
        lp1.topMargin = topMargin;
        playerLayout.setLayoutParams(lp1);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) mLinkMickLlyt.getLayoutParams();
        lp2.height = height;
        lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp2.gravity = Gravity.TOP;
        lp2.topMargin = topMargin;
        mLinkMickLlyt.setLayoutParams(lp2);


        FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) fullRlyt.getLayoutParams();
        lp3.height = height;
        lp3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp3.gravity = Gravity.TOP;
        lp3.topMargin = topMargin;
        fullRlyt.setLayoutParams(lp3);
    }

    private void initLeb() {
        // Creates the pull player, attaches the observer, renders into the anchor view and starts
        // in Fill mode; handleRoomFrames switches it to Fit when guests are present.
        v2player = new V2TXLivePlayerImpl(this);
        registerPlayObserver();
        v2player.setObserver(playerObserver);
        v2player.setRenderView(mVideoViewAnchor);
        v2player.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
    }

    private void registerPlayObserver() {
        // Every override only calls super, so player errors, warnings and statistics have no
        // effect on this screen.
        playerObserver = new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
            }

            @Override
            public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                super.onPlayoutVolumeUpdate(player, volume);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
            }
        };
    }

    //获取key
    private void getAuthKey(String room_id) {
        // Requests a play key for the room. Each outcome (success, a non-success code, a parse
        // error, a network failure) tries startPlayLive when the room is live with a working
        // stream. Only the success path stores the key, so the other paths play the URL without
        // one.
        String url = ServerInfo.live + ServerInfo.getRtsAuthKey;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("type", "play");
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
            @Override
            public void onResponse(Call call, String responses) throws IOException {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(responses);

                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        auth_key = jsonObject.getString("data");
                        // Playback is started on the UI thread once the key is stored, so the key
                        // is part of the URL.
                        TCAudiencePortraitActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    //直播状态是直播中和拉流状态是拉流成功才拉流播放
                                    if (mliveRoomInfo.getRoom_info().getState() == 2 && mliveRoomInfo.getRoom_info().getStream_state() == 1) {

                                        startPlayLive();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {

                        if (mliveRoomInfo.getRoom_info().getState() == 2 && mliveRoomInfo.getRoom_info().getStream_state() == 1) {

                            startPlayLive();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (mliveRoomInfo.getRoom_info().getState() == 2 && mliveRoomInfo.getRoom_info().getStream_state() == 1) {

                        startPlayLive();
                    }

                }
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                Log.e("test", exception.toString());
                if (mliveRoomInfo.getRoom_info().getState() == 2 && mliveRoomInfo.getRoom_info().getStream_state() == 1) {

                    startPlayLive();
                }

            }
        });

    }

    //初始化聊天列表
    private void initChatView() {
        // The adapter is built once. The list stacks from the bottom so new messages appear at the
        // end.
        if (mAdapter == null) {
            mAdapter = new LiveChatListAdapter(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setStackFromEnd(true);
            linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            chatMsgList.setLayoutManager(linearLayoutManager);
            chatMsgList.setAdapter(mAdapter);
            chatMsgList.setHasFixedSize(true);
            chatMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive argument asks whether the list can still scroll down. When it is
                    // at the bottom, the "new messages" button is hidden.
                    if (!recyclerView.canScrollVertically(30)) {
                        moreMsgBtn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void ImIntoGroup(String group_id) {
        // Joins the room's chat group with an empty greeting. Only a successful join sets
        // isJoinGroup (which handleQuitIM uses to quit) and adds the group listener; errors are
        // ignored.
        V2TIMManager.getInstance().joinGroup(group_id, "", new V2TIMCallback() {

            @Override
            public void onSuccess() {

                Log.d(TAG, "onSuccess: im用户加入群组" + group_id);
                isJoinGroup = true;
                //添加群组消息监听器
                getImGroupListener();

            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }

        });
    }

    private void getImGroupListener() {
        // The group listener is added only once. REST custom data is turned into a string with the
        // platform's default charset and passed to receiveSystemMsg.
        if (v2TIMGroupListener == null) {
            v2TIMGroupListener = new V2TIMGroupListener() {

                @Override
                public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                    super.onReceiveRESTCustomData(groupID, customData);
                    String system_msg = new String(customData);
                    Log.d(TAG, "onReceiveRESTCustomData: " + system_msg);
                    receiveSystemMsg(system_msg);
                }

                @Override
                public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                    super.onGroupAttributeChanged(groupID, groupAttributeMap);
                }
            };
            V2TIMManager.getInstance().addGroupListener(v2TIMGroupListener);
        }
    }

    private void receiveSystemMsg(String system_msg) {
        // Routes by the "event" field. Chat events carry room open and pause notices (message type
        // 2) or red packets (16 and 17). FlowChangeEvent reports the stream dropping or
        // recovering, and UserChangeEvent with message type 27 updates viewer counts.
        JSONObject jo = JSON.parseObject(system_msg);
        String event = jo.getString("event");
        if (TextUtils.equals(event, "Chat")) {
            ChatMessage chatMsg = JSONObject.parseObject(system_msg, ChatMessage.class);
            // The open and pause texts map to statuses 2 and 4; any other type-2 text is ignored.
            if (chatMsg.getMessageType() == 2) {
                if (TextUtils.equals(chatMsg.getMsg(), "开启直播间")) {
                    setLiveStatus(2);
                } else if (TextUtils.equals(chatMsg.getMsg(), "暂停直播间")) {
                    setLiveStatus(4);
                }
            } else if (chatMsg.getMessageType() == 17 || chatMsg.getMessageType() == 16) {
                // Packets pushed through IM use the fixed 10-second countdown in showRedPacket
                // rather than one computed from the start time.
                isCountDown = true;
                //获取红包信息
                try {
                    mRedPacketInfo = GsonUtils.fromJson(chatMsg.getMsg(), RedPacketInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRedPacket(mRedPacketInfo);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(event, "FlowChangeEvent")) {
            flowChangeEvent(jo);
        } else if (TextUtils.equals(event, "UserChangeEvent")) {
            if (jo.getIntValue("messageType") == 27) {
                userChangeEvent(system_msg);
            }
        }
    }

    private void flowChangeEvent(JSONObject jo) {
        try {
            // Only message type 25 is handled. A state of "0" marks the stream as down, shows the
            // placeholder, stops the player and ends any link mic without resuming. Any other
            // state marks it as up again.
            if (jo.getIntValue("messageType") == 25) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jo.getString("state").equals("0")) {
                            //推流异常
                            if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                                mliveRoomInfo.getRoom_info().setStream_state(0);
                            }

                            noAnchor.setVisibility(View.VISIBLE);
                            playerLayout.setVisibility(View.GONE);
                            if (fullCreen.getVisibility() == View.VISIBLE) {
                                fullCreen.setVisibility(View.INVISIBLE);
                            }

                            //播放停止
                            if (v2player != null) {
                                v2player.stopPlay();
                            }

                            stopTrtcLinkMic(false);
                        } else {
                            //推流恢复
                            if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                                mliveRoomInfo.getRoom_info().setStream_state(1);
                            }

                            //播放可以恢复播放  可能是连麦在播放
                            noAnchor.setVisibility(View.GONE);

                            // While publishing, the TRTC views show the video, so the pull player
                            // stays hidden and is not restarted.
                            if (linkMickState == 2) {
                                playerLayout.setVisibility(View.GONE);
                            } else {
                                playerLayout.setVisibility(View.VISIBLE);

                                //播放拉流
                                startPlayLive();
                            }

                            if (fullCreen.getVisibility() == View.INVISIBLE) {
                                fullCreen.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayLive() {
        // Plays only when the player exists and isPlaying() returns 0, so repeated calls do not
        // restart a running stream. With a key K the URL becomes the pull URL followed by "?" and
        // K; otherwise the bare pull URL is used.
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }
        if (v2player != null && v2player.isPlaying() == 0) {
            String rts_pull_url = mliveRoomInfo.getRoom_info().getRts_pull_url();
            if (!TextUtils.isEmpty(auth_key)) {
                v2player.startPlay(rts_pull_url + "?" + auth_key);
            } else {
                v2player.startPlay(rts_pull_url);
            }
        }
    }

    private void stopPlayLive() {
        if (v2player != null) {
            v2player.stopPlay();
        }
    }

    /**
     * Checked in this order: link-mic messages (type 19), then red packets (16 and 17), then by
     * event. Chat types: 1 text that passes audit, 13 like, 12 gift, 33 audit flags. ChatSystem
     * type 5 updates the menus. Like broadcasts update the heat count. Activity toggles show or
     * hide the luck award, and a user join shows a 2-second welcome. Every parse error is caught
     * and printed.
     */
    private void recvGroupTextMsg(String system_msg) {
        ChatMessage msg;
        try {
            JSONObject jobj = JSONObject.parseObject(system_msg);
            if (jobj.containsKey("messageType") && jobj.getIntValue("messageType") == 19) {
                String msgStr = jobj.getString("msg");
                LinkMickMsg linkMickMsg = null;
                try {
                    linkMickMsg = GsonUtils.fromJson(msgStr, LinkMickMsg.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handleLinkMickMsg(linkMickMsg);
                // Link-mic messages return here so that they are never shown as chat.
                return;
            }

            msg = JSONObject.parseObject(system_msg, ChatMessage.class);
            if (msg.getMessageType() == 17 || msg.getMessageType() == 16) {
                isCountDown = true;
                //获取红包信息
                try {
                    mRedPacketInfo = GsonUtils.fromJson(msg.getMsg(), RedPacketInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRedPacket(mRedPacketInfo);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (msg.getEvent().equals("Chat")) {
                if (msg.getMessageType() == 1) {
                    //按审核规则判断是否展示
                    boolean isShow = LiveIMAuditModel.getInstance().receiveMessageIsShow(mliveRoomInfo, msg);
                    // Chat text is shown only when LiveIMAuditModel accepts it for the room's
                    // current audit settings, which message type 33 below keeps up to date.
                    if (isShow) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showMsg(msg);
                            }
                        });
                    }
                } else if (msg.getMessageType() == 13) {
                    //点赞
                    likeView.addFavor();
                } else if (msg.getMessageType() == 12) { //礼物
                    // While the screen is cleared, gift messages are dropped rather than queued
                    // for later.
                    if (isClearScreen) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String message = msg.getMsg();

                            JSONObject object = JSONObject.parseObject(message);
                            if (object != null) {
                                String userName = object.getString("nick_name");
                                String giftName = object.getString("prop_name");
                                String headUrl = msg.getUserLog();
                                // The gift amount is unboxed to an int, so a message without
                                // "amount" throws inside the UI runnable.
                                int giftNum = object.getInteger("amount");
                                String giftUrl = object.getString("prop_icon_url");

                                if (lpAnimationManager != null) {
                                    lpAnimationManager.addAnimalMessage(new AnimMessage(userName, headUrl, giftNum, giftName, giftUrl));

                                }
                            }
                        }
                    });
                } else if (msg.getMessageType() == 33) {
                    //开关自动审核
                    JSONObject msgJobj = JSONObject.parseObject(msg.getMsg());
                    // The new flags are written into room_info, so later sends in sendMsg and the
                    // audit check for incoming chat both use them.
                    if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                        mliveRoomInfo.getRoom_info().setAi_audit(msgJobj.getIntValue("ai_audit"));
                        mliveRoomInfo.getRoom_info().setAudit(msgJobj.getIntValue("audit"));
                    }
                }
            } else if (msg.getEvent().equals("ChatSystem")) {
                if (msg.getMessageType() == 5) {
                    //功能更改
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateMenusShow(msg.getMsg());
                        }
                    });
                }
            } else if (msg.getEvent().equals("ChatQuestionEvent")) {

            } else if (msg.getEvent().equals("LikeBroadcastEvent")) { //点赞
                try {
                    likeView.addFavor();
                    JSONObject object = JSONObject.parseObject(msg.getMsg());
                    if (object != null) {
                        // The heat shown is the server's heart_num, formatted by getShowNumber.
                        // The like animation plays even when that field is missing.
                        int heartNum = object.getInteger("heart_num");
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    praiseNumber.setText("本场热度" + CommonUtils.getShowNumber(heartNum));
                                } catch (Exception x) {

                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    try {
                        Log.v("SL", e.getMessage());
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }

            } else if (msg.getEvent().equals("ExpandActivityToggleEvent")) {
                try {
                    JSONObject jo = JSON.parseObject(system_msg);
                    // The status is read from the top-level message, not from its msg field. A
                    // missing status reads as 0 and hides the award button.
                    if (jo != null && jo.getIntValue("status") == 0) {
                        luckAward.setVisibility(View.GONE);
                    } else {
                        luckAward.setVisibility(View.VISIBLE);
                    }

                    if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null
                            && mliveRoomInfo.getRoom_info().getExpand_activities() != null && mliveRoomInfo.getRoom_info().getExpand_activities().size() > 0) {
                        // Only the first expand activity gets the new URL; nothing happens when
                        // the room has no activities.
                        mliveRoomInfo.getRoom_info().getExpand_activities().get(0).setUrl(jo.getString("url"));
                    }
                } catch (Exception e) {
                    Log.v("SL", e.getMessage());
                }
            } else if (msg.getEvent().equals("UserJoinEvent")) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The welcome line is set to INVISIBLE rather than GONE after 2
                            // seconds, so the layout does not jump when the next one appears.
                            coming.setVisibility(View.VISIBLE);
                            coming.setText(msg.getNickName() + " 来了");
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    coming.setVisibility(View.INVISIBLE);
                                }
                            }, 2000);
                        }
                    });
                } catch (Exception e) {
                    Log.v("SL", e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //礼物动画
    private LPAnimationManager lpAnimationManager;

    /**
     * Entry point for gifts that reach this screen outside the group-message path. It queues the
     * same animation as a type-12 group message; a null message is ignored.
     */
    public void addGiftAnimation(LiveGiftMessageInfo giftMessageInfo) {
        if (giftMessageInfo == null) {
            return;
        }
        if (lpAnimationManager != null) {
            lpAnimationManager.addAnimalMessage(new AnimMessage(giftMessageInfo.nickName, giftMessageInfo.userLog, giftMessageInfo.msg.amount, giftMessageInfo.msg.prop_name, giftMessageInfo.msg.prop_icon_url));
        }
    }

    private void userChangeEvent(String system_msg) {
        try {
            // The whole system message is parsed as LiveOnlineViewer, and only a non-null msg body
            // updates the UI.
            LiveOnlineViewer liveOnlineViewer = JSON.parseObject(system_msg, LiveOnlineViewer.class);
            if (liveOnlineViewer != null && liveOnlineViewer.getMsg() != null) {
                LiveOnlineViewer.MsgBean msgBean = liveOnlineViewer.getMsg();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewerCount(msgBean);
                    }
                });
            }
        } catch (Exception e) {
            Log.i("SL", e.getMessage());
        }

    }

    //更新观看人数
    private void updateViewerCount(LiveOnlineViewer.MsgBean msgBean) {
        // The first virtual-user setting chooses the display: 1 shows total_count as a bare
        // number, 2 shows total_user_count followed by the views label. Any other value leaves the
        // text empty and the count at 0. The choice is also written into room_info so that
        // clickViewerNumber follows it.
        if (msgBean != null && CollectionUtils.isNotEmpty(msgBean.virtual_user_setting)) {
            String text = "";
            LiveOnlineViewer.VirtualUserSetting virtualUserSetting = msgBean.virtual_user_setting.get(0);

            if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                mliveRoomInfo.getRoom_info().display_count = virtualUserSetting.display_count;
            }

            int count = 0;
            if (virtualUserSetting.display_count == 1) {
                //累计用户数，简称uv
                text = msgBean.getTotal_count() + "";
                count = msgBean.getTotal_count();
            } else if (virtualUserSetting.display_count == 2) {
                //观看人次，简称pv
                count = msgBean.total_user_count;
                text = msgBean.total_user_count + "" + "观看人次";
            }
            onlineViewer = count;
            viewerNumber.setText(text);
        }
        //观看用户列表
        if (msgBean != null) {
            // Avatars are refreshed whenever a message body arrives, even without any virtual-user
            // setting; an empty list hides all three heads.
            List<LiveOnlineViewer.MsgBean.AvatarListBean> avatar_list = msgBean.getAvatar_list();
            if (avatar_list == null || avatar_list.isEmpty()) {
                showViewerLogList(null);
            } else {
                List<String> headList = new ArrayList<>();
                for (int i = 0; i < avatar_list.size(); i++) {
                    LiveOnlineViewer.MsgBean.AvatarListBean viewer = avatar_list.get(i);
                    headList.add(viewer.getAvatar());
                }
                showViewerLogList(headList);
            }
        }
    }

    /**
     * Initial count from the room details. Both display modes read total_count and differ only in
     * the label, for example 120 against "120" plus the views label.
     */
    private void updateViewerCount() {
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }
        LiveRoomInfo02.RoomInfoBean room_info = mliveRoomInfo.getRoom_info();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = "";
                int count = 0;
                if (room_info.display_count == 1) {
                    //累计用户数，简称uv
                    text = room_info.getTotal_count() + "";
                    count = room_info.getTotal_count();
                } else if (room_info.display_count == 2) {
                    //观看人次，简称pv
                    count = room_info.getTotal_count();
                    text = room_info.getTotal_count() + "" + "观看人次";
                }
                onlineViewer = count;
                viewerNumber.setText(text);
            }
        });
    }

    //显示聊天记录
    private void showMsg(ChatMessage msgModel) {
        // The adapter adds the message first. The user's own messages always scroll to the end.
        // When more messages lie below, the "new messages" button appears; otherwise the list is
        // pinned to the last item.
        mAdapter.showChatMessage(msgModel);
        //判断是否是我发的消息，如果是，滚动
        if (User.getInstance() != null && msgModel.getUserId().equals("" + User.getInstance().getId())) {
            chatMsgList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
        if (chatMsgList.canScrollVertically(1)) {
            moreMsgBtn.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayoutManager) chatMsgList.getLayoutManager())
                    .scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
            moreMsgBtn.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateMenusShow(String msg) {
        // Parses the full menu list pushed by the server and keeps only entries with using equal
        // to 1, keyed by showtype; a later duplicate replaces an earlier one. A null list leaves
        // the map empty, so every feature below is hidden.
        Type listType = new TypeToken<List<LiveMenuItem>>() {
        }.getType();
        List<LiveMenuItem> menuItemList = GsonUtils.fromJson(msg, listType);

        Map<Integer, LiveMenuItem> showMenuMap = new ArrayMap<>();
        if (menuItemList != null) {
            for (LiveMenuItem item : menuItemList) {
                if (item != null && item.using != null && item.using == 1) {
                    showMenuMap.put(item.showtype, item);
                }
            }
        }

        // Showtype 1 is chat: without it the message list is hidden and the chat button shows the
        // muted hint and stops taking taps.
        if (!showMenuMap.containsKey(1)) {
            chatMsgList.setVisibility(View.GONE);
            chatBtn.setText(R.string.live_chat_edittext_shutup_hint);
            chatBtn.setClickable(false);
        } else {
            chatMsgList.setVisibility(View.VISIBLE);
            chatBtn.setText(R.string.live_chat_edittext_normal_hint);
            chatBtn.setClickable(true);
        }

        if (!showMenuMap.containsKey(6)) {
            luckRedPacket.setVisibility(View.GONE);
        } else {
            //获取红包信息
            luckRedPacket.setVisibility(View.VISIBLE);
            // Turning the luck red packet on always fetches the current record, which will use a
            // computed countdown.
            isCountDown = false;
            getRedPacketRecord();
        }

        if (!showMenuMap.containsKey(10)) {
            gift.setVisibility(View.GONE);
        } else {
            gift.setVisibility(View.VISIBLE);
        }

        if (!showMenuMap.containsKey(12)) {
            mButtonLinkMic.setVisibility(View.GONE);
        } else {
            mButtonLinkMic.setVisibility(View.VISIBLE);
        }

        if (!showMenuMap.containsKey(13)) {
            goods.setVisibility(View.GONE);
        } else {
            goods.setVisibility(View.VISIBLE);
        }

        if (!showMenuMap.containsKey(14)) {
            inviteRange.setVisibility(View.GONE);
            smallRedPacket.setVisibility(View.GONE);
        } else {
            inviteRange.setVisibility(View.VISIBLE);
            // The small red-packet badge follows the invite ranking and also needs invite_rewards
            // set to 1.
            if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null && mliveRoomInfo.getRoom_info().getInvite_rewards() == 1) {
                smallRedPacket.setVisibility(View.VISIBLE);
            } else {
                smallRedPacket.setVisibility(View.GONE);
            }
        }

        if (!showMenuMap.containsKey(15)) {
            luckAward.setVisibility(View.GONE);
        } else {
            luckAward.setVisibility(View.VISIBLE);
        }

        if (!showMenuMap.containsKey(16)) {
            passwordRedPacket.setVisibility(View.GONE);
        } else {
            passwordRedPacket.setVisibility(View.VISIBLE);
        }

        if (!showMenuMap.containsKey(17)) {
            hotRange.setVisibility(View.GONE);
        } else {
            hotRange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the five newest approved messages (state 1) as the first chat page.
     */
    private void getChatHistory(LiveRoomInfo02 liveRoomInfo) {
        String url = ServerInfo.live + "/v3/chats_history";
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + (liveRoomInfo.getRoom_info() != null ? liveRoomInfo.getRoom_info().getId() : ""));
        params.put("page", "1");
        params.put("page_size", "5");
        params.put("state", "1");
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onResponse(Call call, String responses) throws IOException {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(responses);
                            if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {

                                List<ChatMessage> msgs = JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("data").toJSONString(), ChatMessage.class);
                                // The list is reversed before display, so the adapter gets the
                                // messages in the opposite of the server's order.
                                Collections.reverse(msgs);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            showMsgs(msgs);
                                        } catch (Exception x) {

                                        }
                                    }
                                });

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception exception) {
                        Log.e("test", exception.toString());
                    }
                }

        );
    }


    private void showMsgs(List<ChatMessage> msgs) {
        // After a batch the list jumps to the last item, and the "new messages" button is shown
        // only if the list can still scroll down.
        mAdapter.showChatMessages(msgs);
        ((LinearLayoutManager) chatMsgList.getLayoutManager())
                .scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
        if (chatMsgList.canScrollVertically(1)) {
            moreMsgBtn.setVisibility(View.VISIBLE);
        } else {
            moreMsgBtn.setVisibility(View.GONE);
        }
    }


    /**
     * True while goneView has hidden the overlay. It blocks double-tap likes and gift animations.
     */
    private boolean isClearScreen = false;
    private int livestatus;

    /**
     * Statuses: 1 not started, 2 live, 3 ended, 4 paused. Any other value is stored and changes
     * nothing else. Case 1 shows either a plain "not started" panel or, when an estimated start
     * time exists, a countdown updated every second.
     */
    private void setLiveStatus(int st) {
        livestatus = st;
        switch (st) {
            case 1:
                if (TextUtils.isEmpty(mliveRoomInfo.getRoom_info().getEstimate_play_time())) {
                    noAnchor.setVisibility(View.VISIBLE);
                    playerLayout.setVisibility(View.GONE);
                    if (fullCreen.getVisibility() == View.VISIBLE) {
                        fullCreen.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The ticker posts itself again every 1000 ms. Nothing stops it except
                    // destroy_2 removing all mMainHandler callbacks, so it keeps running after the
                    // stream starts.
                    noAnchor.setVisibility(View.GONE);
                    count_down.setVisibility(View.VISIBLE);
                    if (fullCreen.getVisibility() == View.VISIBLE) {
                        fullCreen.setVisibility(View.INVISIBLE);
                    }
                    //时间处理
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setTime();
                            //1秒循环一次
                            mMainHandler.postDelayed(this, 1000);
                        }
                    });
                }
                hint_Text.setText("直播未开始");
                hint_text_content.setText("等会再来，先看看其他直播");
                chatBtn.setClickable(false);
                break;
            case 3:
                //直播状态转3 就显示直播结束的界面
                count_down.setVisibility(View.GONE);
                // The end screen replaces the interactive panel and the player, and playback
                // stops.
                leaveLayout.setVisibility(View.VISIBLE);
                panel.setVisibility(View.GONE);
                playerLayout.setVisibility(View.GONE);
                if (v2player != null) {
                    v2player.stopPlay();
                }
                break;
            case 2:
                hint_Text.setText("主播暂时离开~");
                hint_text_content.setText("休息片刻，更多精彩马上回来");
                // Live: hides the placeholders, shows the player and full-screen strip, starts
                // playback and allows chat.
                if (mliveRoomInfo.getRoom_info().getShow_model() == 3) {
                    if (fullCreen.getVisibility() == View.INVISIBLE) {
                        fullCreen.setVisibility(View.VISIBLE);
                    }
                }
                count_down.setVisibility(View.GONE);
                noAnchor.setVisibility(View.GONE);
                playerLayout.setVisibility(View.VISIBLE);
                if (fullCreen.getVisibility() == View.INVISIBLE) {
                    fullCreen.setVisibility(View.VISIBLE);
                }

                startPlayLive();
                chatBtn.setClickable(true);
                break;
            // Paused: shows the "anchor away" panel and stops playback; returning to state 2
            // restarts it.
            case 4:
                hint_Text.setText("主播暂时离开~");
                hint_text_content.setText("休息片刻，更多精彩马上回来");
                noAnchor.setVisibility(View.VISIBLE);
                playerLayout.setVisibility(View.GONE);

                if (fullCreen.getVisibility() == View.VISIBLE) {
                    fullCreen.setVisibility(View.INVISIBLE);
                }
                if (v2player != null) {
                    v2player.stopPlay();
                }
                break;
        }
    }


    @Override
    protected void onRestart() {
        Log.v(TAG, "onRestart");
        super.onRestart();
        // v2player is created only after mliveRoomInfo is set, so its null check also covers the
        // room details here. Playback restarts whenever the stream is up, without checking the
        // live state.
        if (v2player != null && v2player.isPlaying() == 0 && mliveRoomInfo.getRoom_info().getStream_state() == 1) {

            if (!TextUtils.isEmpty(auth_key)) {
                v2player.startPlay(mliveRoomInfo.getRoom_info().getRts_pull_url() + "?" + auth_key);
            } else {
                v2player.startPlay(mliveRoomInfo.getRoom_info().getRts_pull_url());
            }
        }

    }

    @Override
    protected void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        // Playback stops whenever the screen leaves the foreground. When the activity is
        // finishing, cleanup runs here rather than waiting for onDestroy.
        if (v2player != null) {
            v2player.stopPlay();
        }
        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Makes destroy_2 run its cleanup only once, even though both onPause and onDestroy call it.
     */
    private boolean isDestroyed = false;

    /**
     * Order of steps: stop background work and animations, stop playback, leave IM (which may
     * still need to send a cancel message), cancel the red-packet timer, drop every pending
     * main-handler task, and finally tear down TRTC.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }

        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
        }
        if (lpAnimationManager != null) {
            lpAnimationManager.release();
        }
        shakeRedPacket.clearAnimation();
        if (echo != null) {
            echo.disconnect();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (v2player != null) {
            v2player.stopPlay();
        }
        heightProvider.dismiss();
        handleQuitIM();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This removes the countdown ticker, the goods-card hide, the welcome hide and the
        // link-mic wait timeout in one call.
        mMainHandler.removeCallbacksAndMessages(null);
        onTrtcDestroy();
        isDestroyed = true;
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop");
        super.onStop();

        if (v2player != null) {
            v2player.stopPlay();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("TG", "onDestroy");
        super.onDestroy();
        destroy_2();
    }

    private boolean isEnterRoom = false;
    private boolean isUseCDNPlay = false;
    private boolean isMickLinking = false;
    private TrtcUserSiger trtcUserSiger;
    private LiveTrtcUrlInfo trtcUrlInfo;
    private TRTCCloud mCloud;

    /**
     * The listener instances are kept so that handleQuitIM can remove exactly the ones that were
     * added.
     */
    private V2TIMSimpleMsgListener v2TIMSimpleMsgListener;
    private V2TIMGroupListener v2TIMGroupListener;//群组监听
    private IMUserSiger imUserSiger;

    /**
     * Both flags are set only after the matching SDK call succeeds, so quit and logout are
     * attempted only for what actually happened.
     */
    private boolean isJoinGroup = false;
    private boolean isLoginIM = false;

    private void handleQuitIM() {
        // A request the anchor has acknowledged but not answered is cancelled with type 11 before
        // the listeners and group go away.
        if (isApplicationUnHandle) {
            //连麦申请尚未处理，发送取消连麦
            sendLinkMicMessage(11);
        }

        if (v2TIMSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }

        if (v2TIMGroupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(v2TIMGroupListener);
        }

        // Quit and logout are sent without waiting for their results; the callbacks only reset
        // flags and log.
        if (isJoinGroup) {
            if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                V2TIMManager.getInstance().quitGroup(mliveRoomInfo.getRoom_info().getIm_id_chat(), new V2TIMCallback() {

                    @Override
                    public void onSuccess() {
                        isJoinGroup = false;

                        Log.d(TAG, "onSuccess: im用户退出群组" + mliveRoomInfo.getRoom_info().getIm_id_chat());
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {

                    }

                });
            }
        }

        if (isLoginIM) {
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    isLoginIM = false;
                    Log.d(TAG, "onSuccess: im用户登出");
                }

                @Override
                public void onError(int errorCode, String errorInfo) {

                }
            });
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter sends the typed text on key-down and hides the keyboard. Returning true for both
        // down and up stops the input field from handling Enter itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                sendMsg(chatInput.getText().toString());
                CommonUtils.hideInput(this);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down hides the keyboard before normal dispatch, which makes the height
        // listener restore the bottom bar.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            CommonUtils.hideInput(this);


        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rules in order: empty text is ignored, a missing user opens login, unloaded room details
     * drop the message, and sends are limited to one per second. The input is cleared before the
     * IM send, so text from a failed send is not restored.
     */
    private void sendMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (User.getInstance() == null) {
            Intent it = new Intent(this, NewLoginActivity.class);
            startActivityForResult(it, LOGIN_REQUEST);
            return;
        }
        //直播间信息未加载，无处发送
        if (mliveRoomInfo == null) {
            return;
        }
        long time = System.currentTimeMillis();
        // Whole-second integer division: a gap of 999 ms gives 0 and is refused, while 1000 ms
        // gives 1 and is allowed.
        if ((time - lastSendTimeMillis) / 1000 < 1) {
            ToastUtils.show("发送太快，请稍后再试");
            return;
        }
        lastSendTimeMillis = time;
        chatInput.setText(null);

        String im_id_chat = "";
        if (mliveRoomInfo != null) {
            im_id_chat = mliveRoomInfo.getRoom_info().getIm_id_chat();
        }
        //增加群组消息发送
        LiveMessageInfo messageInfo = new LiveMessageInfo();
        messageInfo.imGroupId = im_id_chat;
        messageInfo.roomId = String.valueOf(mliveRoomInfo.getRoom_info().getId());
        // Each message gets a new 32-character random id built from letters and digits.
        messageInfo.chatsId = randomString(32);
        messageInfo.callbackDomain = LiveIMAuditModel.getInstance().callbackDomain;
        messageInfo.event = "Chat";
        messageInfo.messageType = 1;
        messageInfo.parentId = 0;
        // When the room asks for AI audit (value 1), the local word check replaces it: true gives
        // 2 and false gives 3. Any other value is sent as it is. The manual audit flag becomes 1
        // when enabled and 2 otherwise.
        Integer ai_audit = mliveRoomInfo.getRoom_info().getAi_audit();
        //平台检测为1 走ai 判断流程，
        if (ai_audit != null && ai_audit == 1) {
            boolean isPass = LiveIMAuditModel.getInstance().matchSensitiveWords(msg);
            ai_audit = isPass ? 2 : 3;
        }
        messageInfo.aiAudit = ai_audit;
        messageInfo.audit = mliveRoomInfo.getRoom_info().getAudit() == 1 ? 1 : 2;
        messageInfo.contentType = 1;
        messageInfo.msg = msg;
        messageInfo.nickName = User.getInstance() != null ? User.getInstance().getNickname() : "";
        // Send time in local time, formatted as yyyy-MM-dd HH:mm:ss.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        messageInfo.sendTime = date;
        messageInfo.type = 2;
        messageInfo.userId = User.getInstance() != null ? "" + User.getInstance().getId() : "";
        messageInfo.userLog = User.getInstance() != null ? User.getInstance().getAvatar() : "";
        Gson gson = new Gson();
        String content = gson.toJson(messageInfo);
        // Sent to the room's group with priority argument 2. On success a ChatMessage is built and
        // shown locally without going through the incoming audit check.
        V2TIMManager.getInstance().sendGroupTextMessage(content, im_id_chat, 2, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                ChatMessage message = new ChatMessage();
                message.setMsg(msg);
                message.setEvent("Chat");
                message.setContentType(1);
                message.setMessageType(1);
                int id = User.getInstance().getId();
                message.setUserId("" + id);

                message.setUserLog(User.getInstance() != null ? User.getInstance().getAvatar() : "");
                message.setType(2);
                message.setNickName(User.getInstance() != null ? User.getInstance().getNickname() : "");
                showMsg(message);
                Log.i(TAG, "sendGroupTextMessage onSuccess---" + v2TIMMessage.getMsgID());

            }

            @Override
            public void onError(int code, String content) {

                Log.i(TAG, "sendGroupTextMessage onError---" + " code:" + code + "---content:" + content);
            }
        });
    }

    //产生随机chat_id
    private String randomString(int num) {
        // Each character is picked with Math.random over the 62 letters and digits; floor of
        // random times 62 gives an index from 0 to 61.
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        int n = alphabet.length();

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < num; i++)
            result.append(alphabet.charAt((int) Math.floor(Math.random() * n)));
        return result.toString();

    }


    private long lastSendTimeMillis;
    private HeightProvider heightProvider;

    /**
     * Single click handler for every ButterKnife-bound button. Cases that need room details check
     * them, apart from head_layout.
     */
    @OnClick({R.id.close, R.id.close1, R.id.more_msg_btn, R.id.invite, R.id.gift, R.id.viewerNumber, R.id.more,
            R.id.viewerContainer, R.id.hotRange, R.id.inviteRange, R.id.luckAward, R.id.passwordRedPacket, R.id.chatBtn,
            R.id.goods, R.id.phrase01, R.id.phrase02, R.id.phrase03, R.id.live_hot_button, R.id.head_layout, R.id.panel,
            R.id.resumeClearScreen, R.id.ib_cancel_link_mike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.more:
                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    LiveMoreDialog.getInstance(mliveRoomInfo.getRoom_info())
                            .setOnClickEventListener(new LiveMoreDialog.OnClickEventListener() {
                                @Override
                                public void onShare() {
                                    // The share link is the room's H5 index with the sharer's id
                                    // appended, or an empty id when nobody is logged in.
                                    String url = mliveRoomInfo.getRoom_info().getH5_index() + "&from_user_id=" + (User.getInstance() != null ? User.getInstance().getId() : "");
                                    showPosterShare(mliveRoomInfo.getRoom_info(), url);
                                }

                                @Override
                                public void wallet() {
                                    if (User.getInstance() != null) {
                                        startActivity(new Intent(TCAudiencePortraitActivity.this, MyWalletsActivity.class));
                                    } else {
                                        Intent it = new Intent(TCAudiencePortraitActivity.this, NewLoginActivity.class);
                                        startActivityForResult(it, LOGIN_REQUEST);
                                    }

                                }

                                @Override
                                public void clearScreen() {
                                    goneView();
                                }
                            })
                            .show(getSupportFragmentManager(), "LiveMoreDialog");
                }
                break;
            case R.id.close1:
            // Both close buttons go through doOnBackPressed, so the floating audio window comes
            // back exactly as it does on a back press.
            case R.id.close:
                exit();
                break;
            case R.id.inviteRange:
                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    InviteRangeListDialog dialog = InviteRangeListDialog.getInstance(mliveRoomInfo.getRoom_info());
                    dialog.setOnInviteListener(new InviteRangeListDialog.OnInviteListener() {
                        @Override
                        public void invite() {
                            // The invite link repeats the room page as its own from_url and adds
                            // the inviter's id.
                            String url = ServerInfo.mlive + "/index?stream_name=" + mliveRoomInfo.getRoom_info().getStream_name() +
                                    "&from_url=" + ServerInfo.mlive + "/index?stream_name=" + mliveRoomInfo.getRoom_info().getStream_name() +
                                    "&from_user_id=" + (User.getInstance() != null ? User.getInstance().getId() : "");
                            showPosterShare(mliveRoomInfo.getRoom_info(), url);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "InviteRangeListDialog");
                }

                break;

            case R.id.hotRange:
                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    HotRangeListDialog.getInstance(mliveRoomInfo.getRoom_info()).show(getSupportFragmentManager(), "HotRangeListDialog");
                }
                break;
            case R.id.resumeClearScreen:
                showView();
                break;
            case R.id.live_hot_button:
                finish();
                break;
            case R.id.head_layout:
                int anchor_id = mliveRoomInfo.getRoom_info().getAnchor_id();
                int merchant_id = mliveRoomInfo.getRoom_info().getMerchant_id();

                // Opens the anchor page in the in-app web view, using the stream name, anchor id
                // and merchant id.
                String anchor_url = ServerInfo.mlive + "/anchor-detail?stream_name="+mStreamName+"&anchor_id=" + anchor_id + "&merchant_id=" + merchant_id;
                WebViewActivity.startWebViewActivity(this, anchor_url);
                break;
            case R.id.gift:
                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    LiveAwardDialog.getInstance(mliveRoomInfo).show(getSupportFragmentManager(), "LiveAwardDialog");
                }
                break;
            case R.id.chatBtn:
                // Chat needs a logged-in user. Showing the input and keyboard then makes the
                // height listener lift the layout.
                if (User.getInstance() == null) {
                    Intent it = new Intent(this, NewLoginActivity.class);
                    startActivity(it);
                    return;
                }
                bottomBar.setVisibility(View.GONE);
                chatInput.setVisibility(View.VISIBLE);
                chatInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(chatInput, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.viewerNumber:
            case R.id.viewerContainer:
                clickViewerNumber();
                break;
            case R.id.luckAward:
                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    LuckAwardDialog.getInstance(mliveRoomInfo.getRoom_info()).show(getSupportFragmentManager(), "LuckAwardDialog");
                }
                break;
            case R.id.passwordRedPacket:
                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    RewardListDialog.getInstance(mliveRoomInfo.getRoom_info()).show(getSupportFragmentManager(), "RewardListDialog");
                }
                break;
            case R.id.goods:

                if (mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null) {
                    LiveGoodsDialog.getInstance(mliveRoomInfo.getRoom_info()).show(getSupportFragmentManager(), "LiveGoodsDialog");
                }

                break;
            case R.id.phrase01:
            case R.id.phrase02:
            case R.id.phrase03:
                // Quick phrases are sent as normal chat, so they follow the same throttling and
                // audit rules.
                sendMsg(((TextView) view).getText().toString());
                break;
            case R.id.more_msg_btn:
                moreMsgBtn.setVisibility(View.GONE);
                chatMsgList.scrollToPosition(mAdapter.getItemCount() - 1);
                break;
            case R.id.ib_cancel_link_mike:
                linkMike();
                break;
        }
    }

    private void clickViewerNumber() {
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }

        // In "views" mode (display_count 2) there is no viewer list to open.
        if ( mliveRoomInfo.getRoom_info().display_count == 2){
            return;
        }

        ViewerListDialog.getInstance(mliveRoomInfo.getRoom_info(), onlineViewer).show(getSupportFragmentManager(), "ViewerListDialog");

    }

    //全屏
    public void clickFullCreen() {
        // Only requests the new orientation; the layout changes in updatePlayerViewMode, called
        // from onConfigurationChanged.
        mFullScreen = !mFullScreen;
        if (mFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean mIsBeingLinkMic = false;
    @BindView(R.id.ib_cancel_link_mike)
    ImageButton mButtonLinkMic;
    @BindView(R.id.llyt_link_mick)
    LinearLayout mLinkMickLlyt; //连麦
    @BindView(R.id.lebSurfaceView)
    TXCloudVideoView mVideoViewAnchor;
    private LiveMikeDialog liveMikeDialog;

    //申请或取消连麦
    private void linkMike() {
        // Taps are refused during the 30-second wait after the anchor acknowledges. A viewer who
        // is not linked gets the apply dialog, built once with the anchor's details. A linked
        // viewer is asked to confirm, then stops and resumes the anchor stream.
        if (isWaitLinkMick) {
            Toast.makeText(this, "等待主播接受......", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取用户连麦情况
        if (!mIsBeingLinkMic) {
            if (liveMikeDialog == null) {
                // Applying needs a logged-in user; otherwise the login screen opens and no request
                // is sent.
                liveMikeDialog = LiveMikeDialog.getInstance(mliveRoomInfo != null && mliveRoomInfo.getRoom_info() != null ? mliveRoomInfo.getRoom_info().getAnchor() : null).setOnEventListener(new LiveMikeDialog.OnEventListener() {
                    @Override
                    public void onApplyLinkMick() {
                        if (User.getInstance() != null) {
                            applyLinkMick();
                        } else {
                            Intent it = new Intent(TCAudiencePortraitActivity.this.getApplicationContext(), NewLoginActivity.class);
                            startActivity(it);
                        }
                    }

                    @Override
                    public void onCancelLinkMick() {

                    }
                });
            }
            liveMikeDialog.show(getSupportFragmentManager(), "LiveMikeDialog");
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否取消连麦")
                    .setCancelable(true)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //关闭连麦
                            stopTrtcLinkMic(true);
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Requests camera and microphone. The request is sent only when the granted list has exactly
     * two entries. The rationale and denied paths restart the anchor stream and show a toast; the
     * rationale path does not call shouldRequest, so no prompt follows.
     */
    private void applyLinkMick() {
        // 申请权限
        PermissionUtils.permissionGroup("CAMERA", "MICROPHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(final UtilsTransActivity activity,
                                          final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        startPlayLive();
                        Toast.makeText(TCAudiencePortraitActivity.this, getString(R.string.link_mick_no_permission_toast_text), Toast.LENGTH_LONG).show();

                    }
                })
                // 这里返回的是权限成功的和失败的
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // 保证两个权限都已经申请了
                        if (permissionsGranted != null && permissionsGranted.size() == 2) {
                            sendLinkMicMessage(1);

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        startPlayLive();
                        Toast.makeText(TCAudiencePortraitActivity.this, getString(R.string.link_mick_no_permission_toast_text), Toast.LENGTH_LONG).show();
                    }
                })
                .request();
    }

    /**
     * Link requests (1) and cancels (11) go to the room's chat group with priority argument 1,
     * rather than one-to-one to the anchor.
     */
    private void sendLinkMicMessage(int type_state) {
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }
        final String content = newLinkMickContent(type_state);
        String im_id_chat = mliveRoomInfo.getRoom_info().getIm_id_chat();
        //发送群消息给主播
        V2TIMManager.getInstance().sendGroupTextMessage(content, im_id_chat, 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i(TAG, content + " onSuccess");
            }

            @Override
            public void onError(int i, String s) {
                Log.i(TAG, content + " onError");
            }
        });
    }

    /**
     * Wraps the request in a LinkMickContent with message type 19, the same type the receivers in
     * this class dispatch on. The sender id is the IM user id, or empty before the IM signature
     * arrives. The nickname and avatar need a logged-in user.
     */
    private String newLinkMickContent(int type_state) {
        LinkMickMsg linkMickMsg = new LinkMickMsg();
        linkMickMsg.type = type_state; // 1 申请连麦， 11取消连麦
        linkMickMsg.userId = imUserSiger == null ? "" : imUserSiger.getUser_id();
        linkMickMsg.nickname = User.getInstance().getNickname();
        linkMickMsg.avatar = User.getInstance().getAvatar();
        LinkMickContent linkMickContent = new LinkMickContent(19, linkMickMsg);
        return GsonUtils.toJson(linkMickContent);
    }

    /**
     * Clears the screen for viewing: the overlay views are hidden and only the restore button
     * stays. The flag also stops double-tap likes and gift animations.
     */
    private void goneView() {
        this.isClearScreen = true;
        if (viewerNumber.getVisibility() == View.VISIBLE) {
            viewerNumber.setVisibility(View.GONE);
        }
        if (viewerContainer.getVisibility() == View.VISIBLE) {
            viewerContainer.setVisibility(View.GONE);
        }
        if (controlLayout.getVisibility() == View.VISIBLE) {
            controlLayout.setVisibility(View.GONE);
        }
        if (smallRedPacket.getVisibility() == View.VISIBLE) {
            smallRedPacket.setVisibility(View.GONE);
        }
        if (activityContainer.getVisibility() == View.VISIBLE) {
            activityContainer.setVisibility(View.GONE);
        }
        if (giftContainer.getVisibility() == View.VISIBLE) {
            giftContainer.setVisibility(View.GONE);
        }
        if (coming.getVisibility() == View.VISIBLE) {
            coming.setVisibility(View.GONE);
        }
        if (chatMsgList.getVisibility() == View.VISIBLE) {
            chatMsgList.setVisibility(View.GONE);
        }
        if (showingGoods.getVisibility() == View.VISIBLE) {
            showingGoods.setVisibility(View.GONE);
        }
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (likeView.getVisibility() == View.VISIBLE) {
            likeView.setVisibility(View.GONE);
        }
        if (resumeClearScreen.getVisibility() == View.GONE) {
            resumeClearScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes goneView. The welcome line and the goods card come back INVISIBLE, since they are
     * shown only briefly. The small red-packet badge returns only when the invite ranking is shown
     * and invite_rewards is 1.
     */
    private void showView() {
        this.isClearScreen = false;
        if (resumeClearScreen.getVisibility() == View.VISIBLE) {
            resumeClearScreen.setVisibility(View.GONE);
        }
        if (viewerNumber.getVisibility() == View.GONE) {
            viewerNumber.setVisibility(View.VISIBLE);
        }
        if (viewerContainer.getVisibility() == View.GONE) {
            viewerContainer.setVisibility(View.VISIBLE);
        }

        if (controlLayout.getVisibility() == View.GONE) {
            controlLayout.setVisibility(View.VISIBLE);
        }

        if (inviteRange.getVisibility() == View.VISIBLE && smallRedPacket.getVisibility() == View.GONE
                && mliveRoomInfo.getRoom_info() != null && mliveRoomInfo.getRoom_info().getInvite_rewards() == 1) {
            smallRedPacket.setVisibility(View.VISIBLE);
        }

        if (activityContainer.getVisibility() == View.GONE) {
            activityContainer.setVisibility(View.VISIBLE);
        }
        if (giftContainer.getVisibility() == View.GONE) {
            giftContainer.setVisibility(View.VISIBLE);
        }
        if (coming.getVisibility() == View.GONE) {
            coming.setVisibility(View.INVISIBLE);
        }
        if (chatMsgList.getVisibility() == View.GONE) {
            chatMsgList.setVisibility(View.VISIBLE);
        }
        if (showingGoods.getVisibility() == View.GONE) {
            showingGoods.setVisibility(View.INVISIBLE);
        }
        if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (likeView.getVisibility() == View.GONE) {
            likeView.setVisibility(View.VISIBLE);
        }
    }

    private Timer timer;
    private MyEcho echo;

    private AlertDialog mDialogError;

    private Toast hintToast;

    /**
     * Opens the plain share dialog and passes the chosen platform with the given title,
     * description, logo and link to showShare.
     */
    private void showShareDialog(String title, String desc, String logo, String url) {
        ShareDialog dialog = ShareDialog.getInstance(false, false);
        dialog.setShareHandler(new ShareDialog.ShareHandler() {
            @Override
            public void onShare(String platform) {
                showShare(platform, title, desc, logo, url);
            }
        });
        dialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * The poster dialog can share the rendered poster, share a link to the room page, or save the
     * poster. Saving needs the storage permission, writes a PNG named from the current time plus a
     * random number from 0 to 999 into Pictures, and asks the media scanner to index it.
     */
    private void showPosterShare(final LiveRoomInfo02.RoomInfoBean liveRoom, final String url) {
        ShareLivePosterDialog01 dialog = ShareLivePosterDialog01.getInstance(liveRoom, url);
        dialog.setShareHandler(new ShareLivePosterDialog01.ShareHandler() {
            @Override
            public void onShare(String platform, Bitmap bitmap) {
                showShareImage(platform, bitmap);
            }

            @Override
            public void onShare(String platform, LiveRoomInfo02.RoomInfoBean liveRoom) {
                showShare(platform, liveRoom.getName(), liveRoom.getDes(), liveRoom.getCover_url(), ServerInfo.mlive + "/index?stream_name=" + mliveRoomInfo.getRoom_info().getStream_name() +
                        "&from_url=" + ServerInfo.mlive + "/index?stream_name=" + mliveRoomInfo.getRoom_info().getStream_name() +
                        "&from_user_id=" + (User.getInstance() != null ? User.getInstance().getId() : ""));
            }

            @Override
            public void download(Bitmap bitmap) {
                final RxPermissions rxPermissions = new RxPermissions(TCAudiencePortraitActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            int randNum = new Random().nextInt(1000);
                            final File tempFile = new File(CommonUtils.getStoragePublicDirectory(Environment.DIRECTORY_PICTURES), CommonUtils.getCurrentTimeString() + randNum + ".png");
                            CommonUtils.saveBitmapToPNG(tempFile.getAbsolutePath(), bitmap);
                            ToastUtils.show("图片保存成功");
                            //通知图库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(tempFile);
                            intent.setData(uri);
                            TCAudiencePortraitActivity.this.sendBroadcast(intent);


                        } else {
                            ToastUtils.show("未能获取相关权限，功能可能不能正常使用");
                        }
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), "ShareDialog");
    }


    /**
     * QQ and Weibo are hidden when their apps are not installed. QQ receives the image as a saved
     * file path, so it needs camera and storage permission first and the share UI opens only after
     * saving. Other platforms receive the bitmap directly and open at once.
     */
    private void showShareImage(String platform, Bitmap bitmap) {
        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享渠道
        oks.setPlatform(platform);
        //判断QQ应用
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!sina.isClientValid()) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }


        int randNum = new Random().nextInt(1000);
        final String childPath = CommonUtils.getCurrentTimeString() + randNum + ".png";
        if (QQ.NAME.equals(platform)) {
            final RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        final File tempFile = new File(CommonUtils.getStoragePublicDirectory(Environment.DIRECTORY_PICTURES), childPath);
                        CommonUtils.saveBitmapToPNG(tempFile.getAbsolutePath(), bitmap);
                        //通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(tempFile);
                        intent.setData(uri);
                        TCAudiencePortraitActivity.this.sendBroadcast(intent);

                        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                            @Override
                            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                paramsToShare.setShareType(Platform.SHARE_IMAGE);
                                paramsToShare.setImagePath(tempFile.getAbsolutePath());
                            }
                        });
                        oks.show(TCAudiencePortraitActivity.this);


                    } else {
                        ToastUtils.show("未能获取相关权限，功能可能不能正常使用");
                    }
                }
            });
        } else {
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    paramsToShare.setImageData(bitmap);
                }
            });
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {


            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        // 启动分享GUI（QQ 在保存图片之后启动）
        if (!QQ.NAME.equals(platform)) {
            // QQ opens its share UI inside the permission callback instead, after the file is
            // written.
            oks.show(this);
        }
    }

    private void showShare(String platform, String title, String desc, String logo, String url) {
        if (logo.startsWith("http://")) {
            logo = logo.replace("http://", "https://");
        }
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享渠道
        oks.setPlatform(platform);
        //判断QQ应用
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            oks.addHiddenPlatform(QQ.NAME);
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!sina.isClientValid()) {
            oks.addHiddenPlatform(SinaWeibo.NAME);
        }
        final String imageUrl = logo;
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Weibo gets the title with the link appended as text. QQ gets a title, title link
                // and description. WeChat chat, Moments and Favorites get a web-page card, and
                // only chat adds the description. Any other platform gets no custom parameters.
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                    paramsToShare.setText(title + url);
                } else if (QQ.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setText(desc);
                } else if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                    paramsToShare.setText(desc);
                    Log.d("ShareSDK", paramsToShare.toMap().toString());
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                } else if (WechatFavorite.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }
            }
        });

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {


            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    //获取红包记录
    public void getRedPacketRecord() {
        // Reads every record for the room in one page (rows set to Integer.MAX_VALUE). The result
        // replaces mRedPacketInfo and is shown with the computed countdown, since callers reset
        // isCountDown before calling.
        if (mliveRoomInfo == null || mliveRoomInfo.getRoom_info() == null) {
            return;
        }
        String url = ServerInfo.live + "/v1/get_red_bag_record_c";

        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + mliveRoomInfo.getRoom_info().getId());
        params.put("page", "1");
        params.put("rows", "" + Integer.MAX_VALUE);
        OkHttpUtils.get(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onResponse(Call call, String responses) throws IOException {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(responses);
                            if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                                mRedPacketInfo = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), RedPacketInfo.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //展示红包界面
                                        showRedPacket(mRedPacketInfo);
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception exception) {
                        Log.e("test", exception.toString());
                    }
                }

        );
    }

    /**
     * Any running countdown is cancelled first, so a new packet replaces it. Null data hides the
     * button. State 0 is "about to start". State 1 with state_end 0 is active, and state_end 1 is
     * finished; any other combination keeps the current label.
     */
    private void showRedPacket(RedPacketInfo data) {
        //新的红包消息取代仍在进行的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (data == null) {
            luckRedPacket.setVisibility(View.GONE);
            return;
        }

        luckRedPacket.setVisibility(View.VISIBLE);
        if (data.getState() == 0) {
            luckRedPacketStatus.setText("即将开始");
            luckRedPacket.setClickable(false);
        } else if (data.getState() == 1 && data.getState_end() == 0) {

            // IM pushes always count down 10 seconds; fetched records count from the packet's
            // start time.
            if (isCountDown) {
                countTime = 10;
            } else {
                countTime = TimeUtil.getCountDownTime(data.getStart());
            }

            // From 1 to 10 seconds a countdown runs: for 7, the label shows 7 and then "N s" each
            // second, and the button becomes clickable when it ends. A value of -1 means not
            // started and returns before the shake starts. Any other value, including 0 or more
            // than 10, shows "in progress" and allows taps at once.
            if (countTime > 0 && countTime <= 10) {
                //启动倒计时
                luckRedPacketStatus.setText(String.valueOf(countTime));
                countDownTimer = new CountDownTimer(countTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String value = String.valueOf((int) (millisUntilFinished / 1000));
                        luckRedPacketStatus.setText(value + " s");
                        luckRedPacket.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        luckRedPacketStatus.setText("进行中");
                        luckRedPacket.setClickable(true);
                    }
                }.start();
            } else {
                if (countTime == -1) {
                    //未开始
                    luckRedPacketStatus.setText("未开始");
                    luckRedPacket.setClickable(false);
                    return;
                }
                luckRedPacketStatus.setText("进行中");
                luckRedPacket.setClickable(true);
            }

            // The icon swings between -15 and 15 degrees around its centre, 600 ms each way,
            // repeating forever until the packet ends or the screen is torn down.
            Animation anim = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(600);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setInterpolator(new DecelerateInterpolator());
            shakeRedPacket.startAnimation(anim);
        } else if (data.getState() == 1 && data.getState_end() == 1) {
            // A finished packet stays clickable so the user can open the claim details.
            luckRedPacketStatus.setText("已结束");
            shakeRedPacket.clearAnimation();
            luckRedPacket.setClickable(true);
        }
    }

    /**
     * Login comes first. Then: not started shows a toast, finished opens the details, and active
     * opens the details if this user's id is in the claim list or the grab dialog if it is not.
     */
    private void clickLuckRedPacket() {
        if (User.getInstance() == null) {
            Intent it = new Intent(this, NewLoginActivity.class);
            startActivityForResult(it, LOGIN_REQUEST);
        } else {
            if (mRedPacketInfo == null) {
                return;
            }
            if (mRedPacketInfo.getState() == 0) {
                Toast.makeText(this, "当前红包活动即将开始", Toast.LENGTH_SHORT).show();
            } else if (mRedPacketInfo.getState() == 1 && mRedPacketInfo.getState_end() == 1) {

                //已结束 展示领取详情

                showRedPacketDetailDialog(mRedPacketInfo.getId());
            } else {
                //进行中

                List<RedPacketInfo.UserBean> user = mRedPacketInfo.getUser();
                boolean isReceive = false;
                if (user != null && !user.isEmpty()) {
                    for (RedPacketInfo.UserBean u : user) {
                        if (u.getUser_id() == User.getInstance().getId()) {
                            isReceive = true;
                            break;
                        }
                    }
                }

                if (isReceive) {
                    //已领取
                    showRedPacketDetailDialog(mRedPacketInfo.getId());
                } else {
                    //未领取
                    showRedPacketDialog(mRedPacketInfo);
                }
            }


        }
    }

    private void showRedPacketDialog(final RedPacketInfo data) {
        // After a successful grab the details open, and this user's id is added to the current
        // packet's claim list, so the next tap goes to the details instead of the grab dialog.
        RedPacketDialog.getInstance(data, mStreamName).setOnOkClickListener(new RedPacketDialog.OnGrabClickListener() {
            @Override
            public void onGrabSuccess() {
                if (User.getInstance() == null) {
                    Intent it = new Intent(TCAudiencePortraitActivity.this, NewLoginActivity.class);
                    startActivityForResult(it, LOGIN_REQUEST);
                } else {
                    showRedPacketDetailDialog(data.getId());
                }

                List<RedPacketInfo.UserBean> user = mRedPacketInfo.getUser();
                if (user == null) {
                    user = new ArrayList<>();
                }

                RedPacketInfo.UserBean userBean = new RedPacketInfo.UserBean();
                userBean.setUser_id(User.getInstance().getId());

                user.add(userBean);
                mRedPacketInfo.setUser(user);
            }

            @Override
            public void onDetail() {
                if (User.getInstance() == null) {
                    Intent it = new Intent(TCAudiencePortraitActivity.this, NewLoginActivity.class);
                    startActivityForResult(it, LOGIN_REQUEST);
                } else {
                    showRedPacketDetailDialog(data.getId());
                }
            }
        }).show(getSupportFragmentManager(), "RedPacketDialog");
    }

    private void showRedPacketDetailDialog(int data) {
        RedPacketDetailDialog.getInstance(data).show(getSupportFragmentManager(), "RedPacketDialog");
    }

    /**
     * Posts one heart (amount 1) for the current user. The response code is read and ignored, so
     * the animation has already played whatever the server answers.
     */
    private void heart() {
        if (mliveRoomInfo == null) {
            return;
        }
        String url = ServerInfo.live + ServerInfo.heart;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + mliveRoomInfo.getRoom_info().getId());
        params.put("user_id", "" + User.getInstance().getId());
        params.put("amount", "1");
        params.put("stream_name", mStreamName);
        params.put("nick_name", User.getInstance().getNickname());
        params.put("user_logo", User.getInstance().getAvatar());
        OkHttpUtils.post(url, params, new OkHttpCallback(this) {
                    @Override
                    public void onResponse(Call call, String responses) throws IOException {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(responses);
                            if (jsonObject != null) {
                                jsonObject.getIntValue("code");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Exception exception) {
                        Log.e("test", exception.toString());
                    }
                }

        );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向
        updatePlayerViewMode();
    }

    /**
     * Shows the floating audio window again when its audio was paused on entry; the audio itself
     * is not resumed here.
     */
    @Override
    public void doOnBackPressed() {
        if (mNeedResumeAudioPlay) {
            FloatWindowUtil.getInstance().visibleWindow();
        }

        super.doOnBackPressed();
    }

    private void exit() {
        doOnBackPressed();
    }


    /**
     * 更新视频窗口模式，全屏／窗口
     */
    private void updatePlayerViewMode() {
        // Portrait clears full-screen mode, restores the 16:9 band for show model 3 and shows the
        // panel. Landscape turns on full-screen mode, stretches the player frames to the whole
        // window with no margin and hides the panel.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mliveRoomInfo.getRoom_info().getShow_model() == 3) {
                setPlayLayoutLp(CommonUtils.getScreenWidth() * 9 / 16, CommonUtils.dip2px(200));
            }
            panel.setVisibility(View.VISIBLE);
            fullCreenIcon.setText(R.string.full_screen);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setPlayLayoutLp(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            panel.setVisibility(View.GONE);
            fullCreenIcon.setText(R.string.full_screen_cancel);
        }
    }


    /**
     * True for a fixed list of device codes. Because && binds tighter than ||, each of the last
     * two codes also needs its manufacturer to match.
     */
    private boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || "V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)
                || "m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Writes the time left until the estimated start as zero-padded days, hours, minutes and
     * seconds. For example, 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second, shown
     * as 01, 01, 01, 01. When the time has passed, or the date cannot be parsed, the last text
     * stays.
     */
    private void setTime() {
        Long time;
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long now = System.currentTimeMillis();
            Date estimate_play_time_date = sdr.parse(mliveRoomInfo.getRoom_info().getEstimate_play_time());
            time = estimate_play_time_date.getTime();
            long remaining = time - now;
            if (remaining <= 0) return;
            // Each unit subtracts the larger units already counted. Hours are total hours minus
            // days times 24, and minutes are total minutes minus the minutes in those days and
            // hours.
            long day = remaining / (24 * 60 * 60 * 1000);
            long hour = (remaining / (60 * 60 * 1000) - day * 24);
            long min = ((remaining / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (remaining / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            String day2 = day < 10 ? ("0" + day) : String.valueOf(day);
            String hour2 = hour < 10 ? ("0" + hour) : String.valueOf(hour);
            String min2 = min < 10 ? ("0" + min) : String.valueOf(min);
            String s2 = s < 10 ? ("0" + s) : String.valueOf(s);
            cd_textView.setText("距开始直播 " + day2 + "天" + hour2 + "时" + min2 + "分" + s2 + "秒");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
