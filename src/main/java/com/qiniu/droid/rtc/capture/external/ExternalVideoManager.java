/*
 * Turns raw NV21 byte arrays from the app into WebRTC frames and pushes them through an
 * ExternalVideoCapturer created by createCapturer. That capturer is given this manager as its
 * sink, so each frame comes back to onFrame and on to the renderer sink before reaching the
 * capturer's observer.
 */
package com.qiniu.droid.rtc.capture.external;

import com.qiniu.droid.rtc.renderer.video.VideoFrameSink;

import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class ExternalVideoManager implements VideoSink {
    private VideoFrameSink frameSink;
    private ExternalVideoCapturer capturer;

    public void setFrameSink(VideoFrameSink frameSink) {
        this.frameSink = frameSink;
    }

    /**
     * createCapturer must have run first, and width and height must describe the layout of
     * yuvFrame; null data is dropped with a log.
     */
    public void inputVideoFrame(byte[] yuvFrame, int width, int height, final int rotation, long timestamp) {
        if (yuvFrame == null) {
            Logging.e("ExternalVideoManager", "inputVideoFrame error : frame data can't be null!");
            return;
        }
        NV21Buffer buffer = new NV21Buffer(yuvFrame, width, height, null);

        // Create VideoFrame according to produced data frame and rotation
        VideoFrame videoFrame = new VideoFrame(buffer, rotation, timestamp);

        // Deliver this videoFrame to the capturer
        capturer.deliverFrame(videoFrame);
    }

    public ExternalVideoCapturer createCapturer() {
        capturer = new ExternalVideoCapturer();
        capturer.setFrameSink(this);
        return capturer;
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Notify internal renderer
        if (frameSink != null) {
            frameSink.onFrame(videoFrame);
        }
    }
}
