/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the renderer's frame sink.
 */
package com.qiniu.droid.rtc.renderer.video;

import org.webrtc.VideoFrame;

public interface VideoFrameSink {

    void onFrame(VideoFrame frame);
}
