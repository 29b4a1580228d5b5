/*
 * Landscape live room screen, built on LiveLandscapeScreen. It holds view fields for the player,
 * anchor bar, tabs, ads, the full-room notice and subscription. The class supplies its layout id
 * and the anchor-away text view to the base class through two overrides.
 */
package com.cylario.software.activity;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.FontIconView_live;
import com.cylario.software.live.LiveLandscapeScreen;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The landscape live room for rooms that are not TRTC rooms (extras "streamName", "roomId" and
 * "type"): the stream over the room's state, the anchor bar and the chat tab.
 */
public class LiveDetailActivity extends LiveLandscapeScreen {

    FrameLayout playerContainer;
    TXCloudVideoView lebSurfaceView;
    AliyunVodPlayerView aliyunVodPlayerView;
    TextView attention;
    TabLayout tabPageIndicator;
    ViewPager viewPager;
    RelativeLayout advertsTop;
    RelativeLayout advertsBelow;
    LinearLayout root;
    TextView auditTextView;
    TextView statusTextView;
    SimpleDraweeView liveCover;
    SimpleDraweeView hostHeader;
    FrameLayout hostLeaveLayout;
    TextView host_leave_text;
    ConstraintLayout live_hot;
    Button live_hot_button;
    FontIconView_live homepage;
    FontIconView share;
    LinearLayout giftContainer;
    LinearLayout subscribe;
    LinearLayout bt_subscribe;
    FontIconView_live iv_subscribe;
    TextView tv_subscribe;
    TextView tv_time_subscribe;

    @Override
    protected int layoutId() {
        // The base class gets its layout resource from this hook rather than from a setContentView
        // call here.
        return R.layout.activity_live_detail;
    }

    @Override
    protected TextView hostLeaveText() {
        // Returns the host_leave_text field as it is at the time of the call.
        return host_leave_text;
    }
}
