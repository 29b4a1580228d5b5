/*
 * TV variant of ChannelDetailFragment: it supplies the layout, channel type and event names, plays
 * the channel URL in an AliyunVodPlayerView, and hides the first-play button while playing. On an
 * orientation change it resizes the player container, hides the refresh layout in landscape and
 * posts onLandScapeLayout or onPortraitLayout on EventBus for the host.
 */
package com.cylario.software.fragment;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.RadioSet;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** 说明 ：电视页：频道直播流在播放器里播放，横屏时播放器铺满并通知宿主隐藏标签 */
public class NewTvDetailFragment extends ChannelDetailFragment {
    AliyunVodPlayerView aliyunVodPlayerView;
    FontIconView first_play;
    FrameLayout aliyunVodPlayerViewLayout;

    public static NewTvDetailFragment newInstance(String fixedCategoriesId, String param2) {
        NewTvDetailFragment fragment = new NewTvDetailFragment();
        fragment.setArguments(arguments(fixedCategoriesId, param2));
        return fragment;
    }

    @Override
    int layoutId() {
        return R.layout.fragment_new_tv_detail;
    }

    @Override
    int channelType() {
        return 8;
    }

    @Override
    List<String> showEvents() {
        return names("TVShow", "Show");
    }

    @Override
    List<String> hideEvents() {
        return names("TvHidden", "Hidden", "exit");
    }

    /**
     * The player shows the stream itself, so no cover or logo is drawn.
     */
    @Override
    void showChannel(RadioSet.Radio radio) {
    }

    @Override
    boolean startPlayback(RadioSet.Radio radio) {
        // The URL is handed to the player as a local source and success is always reported.
        UrlSource source = new UrlSource();
        source.setUri(radio.getUrl());
        aliyunVodPlayerView.setLocalSource(source);
        return true;
    }

    @Override
    void stopPlayback() {
        // Stopping tears the player down with onDestroy rather than pausing it.
        aliyunVodPlayerView.onDestroy();
    }

    @Override
    void onPlayingChanged() {
        first_play.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    public void OnViewClick(View view) {
        if (view.getId() == R.id.first_play) {
            play();
        } else {
            onCommonClick(view);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can arrive when the fragment has no view, so the views are only
        // touched when getView() is non-null.
        if (getView() == null) {
            return;
        }
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape fills the parent; portrait uses a fixed height of 211 dp.
        aliyunVodPlayerViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                landscape ? LinearLayout.LayoutParams.MATCH_PARENT : CommonUtils.dip2px(211)));
        refreshLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        EventBus.getDefault().post(new CommonEvent(landscape ? "onLandScapeLayout" : "onPortraitLayout"));
    }
}
