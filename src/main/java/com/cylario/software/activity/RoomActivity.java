/*
 * Meeting room screen whose mute, video and speaker toggles are local flags. Mute and speaker are
 * also pushed to the system AudioManager; the prior system values are captured in onCreate and
 * restored in onDestroy. Camera flipping opens a CameraManager lazily on first use. Screen sharing
 * needs ScreenCaptureManager's permission request and onActivityResult before a capturer exists.
 * Each toggle flips its flag, applies it, then redraws through a show method, while a chronometer
 * counts time since creation.
 */
package com.cylario.software.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylario.software.R;
import com.cylario.software.activity.ui.UserTrackView;
import com.cylario.software.customview.FontIconView;
import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.capture.camera.CameraManager;
import com.qiniu.droid.rtc.capture.screen.ScreenCaptureManager;
import com.viewpagerindicator.CirclePageIndicator;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoCapturer;

/**
 * 说明 ：会议室。没有 RTC 引擎接入，静音、视频、扬声器是本页自己的状态；麦克风和扬声器经 AudioManager 切换，
 * 翻转摄像头经 CameraManager，共享屏幕经 ScreenCaptureManager。
 */
public class RoomActivity extends AppCompatActivity {

    ViewPager viewPager;
    CirclePageIndicator indicator;
    FontIconView switchCamera;
    LinearLayout interactChat;
    LinearLayout openMute;
    LinearLayout closeVideo;
    RelativeLayout topPanel;
    LinearLayout bottomPanel;
    Chronometer timer;
    TextView quit;
    FontIconView loudspeaker;
    TextView muteStatusText;
    TextView videoStatusText;
    View statusBar;
    ImageView shareDesktopIcon;
    TextView shareDesktopText;
    LinearLayout shareDesktop;
    RelativeLayout stopShareLayout;
    ImageView stopShare;
    ImageView muteStatus;
    ImageView videoStatus;

    Unbinder unbinder;
    private AudioManager audioManager;
    /**
     * System mic and speaker states at creation, written back in onDestroy so the device is not
     * left muted or on speaker.
     */
    private boolean micMuteBefore;
    private boolean speakerBefore;
    private boolean muted;
    private boolean videoOn = true;
    private boolean speakerOn;
    private CameraManager cameraManager;
    private CameraVideoCapturer camera;
    /**
     * volatile because it is written from the CameraManager switch callback rather than from a
     * click handler.
     */
    volatile boolean frontCamera = true;
    private VideoCapturer screenCapturer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        unbinder = ButterKnife.bind(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        micMuteBefore = audioManager.isMicrophoneMute();
        speakerBefore = audioManager.isSpeakerphoneOn();
        // Toggles start from the device's real state, so the first tap inverts what the system
        // already has.
        muted = micMuteBefore;
        speakerOn = speakerBefore;
        showAudioState();
        showVideoState();

        // 只有本人在房间里：一页主画面
        viewPager.setAdapter(new ConferenceMemberAdapter(1));
        indicator.setViewPager(viewPager);

        // The base is the current elapsed time, so the chronometer counts time in the room from
        // zero.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quit:
                finish();
                break;
            case R.id.openMute:
                muted = !muted;
                // This mutes the whole device microphone, not just this screen, which is why
                // onDestroy restores the saved value.
                audioManager.setMicrophoneMute(muted);
                showAudioState();
                break;
            case R.id.closeVideo:
                videoOn = !videoOn;
                // Video only changes the icon and label; no capturer is started or stopped here.
                showVideoState();
                break;
            case R.id.switchCamera:
                switchCamera();
                break;
            case R.id.loudspeaker:
                speakerOn = !speakerOn;
                audioManager.setSpeakerphoneOn(speakerOn);
                showAudioState();
                break;
            case R.id.shareDesktop:
                // The guard stops a tap while already sharing from asking for permission again.
                if (screenCapturer == null) {
                    ScreenCaptureManager.requestPermission(this);
                }
                break;
            case R.id.stopShare:
                stopSharing();
                break;
            case R.id.interactChat:
                // 项目里没有聊天页
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capturer is created only when ScreenCaptureManager accepts the result and none exists
        // yet, so repeated results keep a single capturer.
        if (ScreenCaptureManager.onActivityResult(requestCode, resultCode, data) && screenCapturer == null) {
            screenCapturer = ScreenCaptureManager.createCapturer();
            showSharingState();
        }
    }

    /** 摄像头少于两个时 CameraManager 不切换，也不回调 */
    private void switchCamera() {
        // The camera opens on the first flip only; later taps reuse the same manager and capturer,
        // which onDestroy disposes.
        if (cameraManager == null) {
            cameraManager = new CameraManager(this, null, new QNRTCSetting());
            camera = cameraManager.openCamera();
        }
        cameraManager.switchCamera(new QNCameraSwitchResultCallback() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                frontCamera = isFrontCamera;
            }

            @Override
            public void onCameraSwitchError(String errorMessage) {
            }
        });
    }

    private void stopSharing() {
        if (screenCapturer != null) {
            // Nulling after dispose lets a later share request create a new capturer; with no
            // capturer the method just redraws, which onDestroy relies on.
            screenCapturer.dispose();
            screenCapturer = null;
        }
        showSharingState();
    }

    private void showAudioState() {
        muteStatus.setImageResource(muted ? R.drawable.room_mic_off : R.drawable.room_mic_on);
        // The label names the action the tap will take: when muted it offers unmute.
        muteStatusText.setText(muted ? R.string.room_unmute : R.string.room_mute);
        loudspeaker.setSelected(speakerOn);
    }

    private void showVideoState() {
        videoStatus.setImageResource(videoOn ? R.drawable.room_camera_on : R.drawable.room_camera_off);
        // Same inverted labelling: with video on, the text offers turning it off.
        videoStatusText.setText(videoOn ? R.string.room_video_off : R.string.room_video_on);
    }

    private void showSharingState() {
        boolean sharing = screenCapturer != null;
        stopShareLayout.setVisibility(sharing ? View.VISIBLE : View.GONE);
        shareDesktopText.setText(sharing ? R.string.room_sharing_desktop : R.string.room_share_desktop);
    }

    @Override
    protected void onDestroy() {
        timer.stop();
        stopSharing();
        if (camera != null) {
            camera.dispose();
        }
        // Restores the values read in onCreate, whatever toggles were made since.
        audioManager.setMicrophoneMute(micMuteBefore);
        audioManager.setSpeakerphoneOn(speakerBefore);
        unbinder.unbind();
        super.onDestroy();
    }

    /** 第 0 页是主画面，之后每页四格 */
    static class ConferenceMemberAdapter extends PagerAdapter {

        private final int members;

        ConferenceMemberAdapter(int members) {
            this.members = members;
        }

        @Override
        public int getCount() {
            // One primary page plus ceil((members - 1) / 4) pages of four. With 1 member that is 1
            // + 3/4 = 1 page; with 6 members it is 1 + 8/4 = 3 pages.
            return 1 + (members - 1 + 3) / 4;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View page;
            if (position == 0) {
                page = inflater.inflate(R.layout.room_page_primary, container, false);
                // The view holder is stored as the page's tag; only position 0 gets the primary
                // layout.
                page.setTag(new PrimaryScreenViewHolder(page));
            } else {
                page = inflater.inflate(R.layout.room_page_other, container, false);
                page.setTag(new OtherViewHolder(page));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        static class PrimaryScreenViewHolder {
            UserTrackView userTrackView;

            PrimaryScreenViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        static class OtherViewHolder {
            UserTrackView userTrackView1;
            UserTrackView userTrackView2;
            UserTrackView userTrackView3;
            UserTrackView userTrackView4;

            OtherViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
