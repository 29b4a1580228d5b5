/*
 * Stand-in for LiteAV's TRTCCloud (com.tencent.trtc), whose SDK is native and can't run here: one
 * in-process room client. It checks the entry parameters, keeps the room, role, remote users,
 * local preview and publishing state, renders local and remote video into the given views as
 * labels, and delivers every listener call on the main looper. Other members of the room are
 * announced with the test-only statics remoteUserEnter / remoteUserLeave.
 */
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * No media is captured, encoded or sent, and of the listener's calls only onEnterRoom, onExitRoom,
 * onRemoteUserEnterRoom, onRemoteUserLeaveRoom, onCameraDidReady, onError and
 * onSendFirstLocalVideoFrame are ever made, so onUserVideoAvailable never fires here, while the
 * TRTC SDK uses it to report a remote user's video.
 */
public class TRTCCloud {

    /** ERR_TRTC_ENTER_ROOM_PARAM_NULL / ERR_TRTC_INVALID_SDK_APPID / _ROOM_ID / _USER_ID / _USER_SIG of the SDK. */
    private static final int ERR_PARAM = -3316;

    private static TRTCCloud sInstance;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mParams;
    private boolean mInRoom;
    private int mRole = TRTCCloudDef.TRTCRoleAudience;
    private boolean mRemoteAudioMuted;
    private boolean mLocalVideoMuted;
    private boolean mLocalAudio;
    private String mPublishingStream;
    private TXCloudVideoView mLocalView;
    private Bitmap mWatermark;
    private TRTCCloudDef.TRTCVideoEncParam mEncParam;
    private final Set<String> mRemoteUsers = new LinkedHashSet<>();
    private final Map<String, TXCloudVideoView> mRemoteViews = new LinkedHashMap<>();

    private TRTCCloud(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context);
        }
        return sInstance;
    }

    /**
     * Only the listener and the in-room flag are dropped here: views keep their labels and
     * onExitRoom is not sent, whereas the SDK's destroySharedInstance releases the whole instance.
     */
    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mListener = null;
            sInstance.mInRoom = false;
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /**
     * Empty here: the gravity-sensor mode has no effect.
     */
    public void setGSensorMode(int mode) {
    }

    public void muteAllRemoteAudio(boolean mute) {
        mRemoteAudioMuted = mute;
    }

    /**
     * The scene argument is never read here.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        boolean valid = params != null && params.sdkAppId > 0 && params.roomId > 0
                && params.userId != null && !params.userId.isEmpty()
                && params.userSig != null && !params.userSig.isEmpty();
        if (!valid) {
            post(l -> l.onEnterRoom(ERR_PARAM));
            return;
        }
        mParams = params;
        mRole = params.role;
        mInRoom = true;
        long took = Math.max(1, SystemClock.elapsedRealtime() - start);
        post(l -> l.onEnterRoom(took));
        for (String user : mRemoteUsers) {
            post(l -> l.onRemoteUserEnterRoom(user));
        }
    }

    public void exitRoom() {
        if (!mInRoom) {
            return;
        }
        stopLocalPreview();
        stopPublishing();
        stopLocalAudio();
        mRemoteViews.clear();
        mInRoom = false;
        post(l -> l.onExitRoom(0));
    }

    /**
     * The role is stored without any callback, unlike the SDK, which reports the result of a role
     * switch through onSwitchRole.
     */
    public void switchRole(int role) {
        mRole = role;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        stopRemoteView(userId);
        mRemoteViews.put(userId, view);
        label(view, "remote: " + userId);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = mRemoteViews.remove(userId);
        if (view != null) {
            unlabel(view);
        }
    }

    public void muteLocalVideo(boolean mute) {
        mLocalVideoMuted = mute;
        if (mLocalView != null) {
            label(mLocalView, mute ? "camera off" : "camera: " + mParams.userId);
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mLocalView = view;
        label(view, mLocalVideoMuted ? "camera off" : "camera: " + (mParams == null ? "" : mParams.userId));
        post(TRTCCloudListener::onCameraDidReady);
    }

    public void updateLocalView(TXCloudVideoView view) {
        if (mLocalView != null) {
            unlabel(mLocalView);
        }
        startLocalPreview(true, view);
    }

    public void stopLocalPreview() {
        if (mLocalView != null) {
            unlabel(mLocalView);
            mLocalView = null;
        }
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        mEncParam = param;
    }

    public void setWatermark(Bitmap image, int streamType, float x, float y, float width) {
        mWatermark = image;
    }

    public void startPublishing(String streamId, int streamType) {
        if (!mInRoom || mRole != TRTCCloudDef.TRTCRoleAnchor) {
            post(l -> l.onError(-1301, "publish needs the anchor role in a room", null));
            return;
        }
        mPublishingStream = streamId;
        post(l -> l.onSendFirstLocalVideoFrame(0));
    }

    public void stopPublishing() {
        mPublishingStream = null;
    }

    public void startLocalAudio(int quality) {
        mLocalAudio = true;
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
    }

    /** Test-only: another member enters the room (announced now when in the room, else on entry). */
    public static void remoteUserEnter(String userId) {
        TRTCCloud cloud = sInstance;
        if (cloud != null && cloud.mRemoteUsers.add(userId) && cloud.mInRoom) {
            cloud.post(l -> l.onRemoteUserEnterRoom(userId));
        }
    }

    /** Test-only: another member leaves the room. */
    public static void remoteUserLeave(String userId) {
        TRTCCloud cloud = sInstance;
        if (cloud != null && cloud.mRemoteUsers.remove(userId) && cloud.mInRoom) {
            cloud.stopRemoteView(userId);
            cloud.post(l -> l.onRemoteUserLeaveRoom(userId, 0));
        }
    }

    private interface Call {
        void on(TRTCCloudListener listener);
    }

    private void post(Call call) {
        mMain.post(() -> {
            TRTCCloudListener listener = mListener;
            if (listener != null) {
                call.on(listener);
            }
        });
    }

    private void label(TXCloudVideoView view, String text) {
        TextView frame = view.findViewWithTag(this);
        if (frame == null) {
            frame = new TextView(mContext);
            frame.setTag(this);
            frame.setTextColor(Color.WHITE);
            frame.setGravity(Gravity.CENTER);
            view.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        frame.setText(text);
    }

    private void unlabel(TXCloudVideoView view) {
        TextView frame = view.findViewWithTag(this);
        if (frame != null) {
            view.removeView(frame);
        }
    }
}
