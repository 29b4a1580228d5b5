/*
 * Wraps one co-streaming video slot by inflating a layout with a TXCloudVideoView, a mic-state
 * icon and a no-video placeholder image, and exposes setters that toggle their visibility. setUsed
 * and setShow hide or show both the player and this whole view, but only setUsed records the state
 * in isUsed. setPlayViewShow swaps the player and the placeholder, so exactly one of the two is
 * visible.
 */
package com.cylario.software.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylario.software.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

//连麦过程中对每个连麦视频view的封装

public class TCVideoView extends RelativeLayout {
    public boolean isUsed;
    public String userId;
    public boolean isPull;//是否正在拉流
    private TXCloudVideoView mPlayerVideo;
    private ImageView mMickStateIv;
    private ImageView mVideoDefIv;


    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    private void initView(Context context) {

        // Attaches the inflated layout as children of this view, so the findViewById calls below
        // can find them. Those calls return null if the layout lacks the ids.
        inflate(context, R.layout.trtcliveroom_view_tc_video, this);

        mPlayerVideo = findViewById(R.id.video_player);

        mMickStateIv = findViewById(R.id.ib_mick_state);

        mVideoDefIv = findViewById(R.id.iv_novideo_def);

    }


    public TXCloudVideoView getPlayerVideo() {
        return mPlayerVideo;
    }

    public void showLog(boolean isShow) {
        mPlayerVideo.showLog(isShow);
    }

    /**
     * 设置是否被占用
     *
     * @param isUsed
     */
    public void setUsed(boolean isUsed) {

        mPlayerVideo.setVisibility(isUsed ? VISIBLE : GONE);

        this.setVisibility(isUsed ? VISIBLE : GONE);

        this.isUsed = isUsed;
    }

    /**
     * Unlike setUsed, this leaves isUsed unchanged, so a slot can be hidden while still counted as
     * occupied.
     */
    public void setShow(boolean isShow) {

        mPlayerVideo.setVisibility(isShow ? VISIBLE : GONE);

        this.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setMickStateVisible(boolean isVisible) {
        mMickStateIv.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setMickState(boolean isHavingMick) {

        // Context.getDrawable(int) requires API 21 or later.
        mMickStateIv.setImageDrawable(getContext().getDrawable(isHavingMick ? R.drawable.icon_havemick_state : R.drawable.icon_nomick_state));
    }

    public void setPlayViewShow(boolean isShowView) {
        mPlayerVideo.setVisibility(isShowView ? VISIBLE : GONE);
        mVideoDefIv.setVisibility(isShowView ? GONE : VISIBLE);
    }

    /**
     * Reads the player's visibility, so the result is also false after setUsed(false) or
     * setShow(false), not only after setPlayViewShow(false).
     */
    public boolean getPlayViewShowState() {
        return mPlayerVideo.getVisibility() == VISIBLE;
    }

}
