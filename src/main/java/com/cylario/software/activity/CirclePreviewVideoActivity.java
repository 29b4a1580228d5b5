/*
 * Plays one video full screen from the "previewVideoUrl" intent extra, with "previewVideoCover" as
 * its cover image. With no URL, only the noData view shows and the player is never set up. The
 * player view gets the activity's lifecycle calls: resume on onResume, stop on onStop, and release
 * on back press and on onDestroy.
 */
package com.cylario.software.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.cylario.software.R;
import com.cylario.software.utils.CommonUtils;

public class CirclePreviewVideoActivity extends AppCompatActivity {

    @BindView(R.id.aliyunVodPlayerView)
    AliyunVodPlayerView aliyunVodPlayerView;
    @BindView(R.id.noData)
    ConstraintLayout noData;
    private String previewVideoCover;
    private String previewVideoUrl;
    private AliPlayer aliPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_preview_video);
        ButterKnife.bind(this);
        // The status and navigation bars stay hidden for the whole screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        previewVideoCover = getIntent().getStringExtra("previewVideoCover");
        previewVideoUrl = getIntent().getStringExtra("previewVideoUrl");
        if (previewVideoUrl == null || TextUtils.isEmpty(previewVideoUrl)){
            noData.setVisibility(View.VISIBLE);
        }else {
            initAliyunPlayerView();
        }
    }

    private void initAliyunPlayerView() {
        aliyunVodPlayerView.setKeepScreenOn(true);
        aliyunVodPlayerView.getPlayerConfig();
        String sdDir = CommonUtils.getStoragePrivateDirectory(Environment.DIRECTORY_MOVIES);
        // The first argument is false, so the playing cache is off; the folder under the app's
        // private movies directory and the limits are passed with it.
        aliyunVodPlayerView.setPlayingCache(false, sdDir, 60 * 60 /*时长, s */, 300L /*大小，MB*/);
        //主题样式设置为蓝色
        aliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // Playback loops, and the back and lock buttons are hidden, so the system back key is the
        // way out.
        aliyunVodPlayerView.setCirclePlay(true);
        aliyunVodPlayerView.setBackBtnVisiable(View.GONE);
        aliyunVodPlayerView.setLockBtnVisiable(View.GONE);
        //地址播放
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(previewVideoUrl);
        aliyunVodPlayerView.setLocalSource(urlSource);
        aliyunVodPlayerView.setCoverUri(previewVideoCover);
    }

    @Override
    public void onBackPressed() {
        // Releases the player before the screen closes on back.
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onDestroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // This also runs when the screen first shows after onCreate, not only after onStop.
        super.onResume();
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        // Playback pauses while the screen is in the background and goes on at onResume.
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Any other way out, a rotation or the system closing the screen, releases the player too.
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.onDestroy();
        }
        super.onDestroy();
    }
}
