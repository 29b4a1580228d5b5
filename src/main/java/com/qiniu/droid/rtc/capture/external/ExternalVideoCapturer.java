/*
 * A VideoCapturer with no source of its own: capture start, stop, format change and dispose do
 * nothing, and frames enter only through deliverFrame, which passes each one first to the optional
 * sink and then to the observer received in initialize.
 */
package com.qiniu.droid.rtc.capture.external;

import android.content.Context;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class ExternalVideoCapturer implements VideoCapturer {
    private CapturerObserver capturerObserver;
    private VideoSink frameSink;

    public void setFrameSink(VideoSink frameSink) {
        this.frameSink = frameSink;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {

    }

    @Override
    public void stopCapture() {

    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public void deliverFrame(VideoFrame videoFrame) {
        // Notify internal renderer
        if (frameSink != null) {
            frameSink.onFrame(videoFrame);
        }
        // Hand the frame to the capturer observer
        capturerObserver.onFrameCaptured(videoFrame);
    }
}
