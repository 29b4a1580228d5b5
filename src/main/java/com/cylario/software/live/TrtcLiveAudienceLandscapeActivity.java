package com.cylario.software.live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.FontIconView_live;
import com.cylario.software.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The landscape live room for TRTC rooms (type 4; extras "streamName", "roomId"): as
 * LiveDetailActivity, plus full screen.
 */
public class TrtcLiveAudienceLandscapeActivity extends LiveLandscapeScreen {

    RelativeLayout playerContainer;
    TXCloudVideoView mVideoViewAnchor;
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
    TextView noAnchorTv;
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
    FontIconView fullCreenIcon;
    RelativeLayout fullCreen;
    LinearLayout mLinkMickLlyt;

    @Override
    protected int layoutId() {
        return R.layout.activity_trtc_live_audience_landscape;
    }

    @Override
    protected TextView hostLeaveText() {
        return noAnchorTv;
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fullCreen) {
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return;
        }
        super.onViewClicked(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams lp = playerContainer.getLayoutParams();
        lp.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : CommonUtils.dip2px(210);
        playerContainer.setLayoutParams(lp);
        fullCreenIcon.setText(landscape ? R.string.full_screen_cancel : R.string.full_screen);
    }
}
