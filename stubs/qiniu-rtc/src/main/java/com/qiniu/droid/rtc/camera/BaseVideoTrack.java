/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the base of the video tracks. There is no engine or renderer here: the track counts the frames fed
 * to it and keeps the last one.
 */
package com.qiniu.droid.rtc.camera;

import android.content.Context;

import com.qiniu.droid.rtc.QNSourceType;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public abstract class BaseVideoTrack extends BaseTrack {

    final String tag;
    Context context;
    final PeerConnectionFactory factory;
    final EglBase.Context eglContext;
    private volatile int frameCount;
    private volatile VideoFrame lastFrame;

    public BaseVideoTrack(String tag, Context context, PeerConnectionFactory factory, EglBase.Context eglContext) {
        this.tag = tag;
        this.context = context;
        this.factory = factory;
        this.eglContext = eglContext;
    }

    abstract VideoCapturer createCapturer();

    public abstract QNSourceType getSourceType();

    protected void onVideoFrame(VideoFrame frame) {
        lastFrame = frame;
        frameCount++;
    }

    int getFrameCount() {
        return frameCount;
    }

    VideoFrame getLastFrame() {
        return lastFrame;
    }
}
