/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the capture listener.
 */
package com.qiniu.droid.rtc.common;

import org.webrtc.VideoFrame;

public interface CaptureListener {

    void onCaptureStarted();

    void onCaptureStopped();

    void onFrame(VideoFrame frame);
}
