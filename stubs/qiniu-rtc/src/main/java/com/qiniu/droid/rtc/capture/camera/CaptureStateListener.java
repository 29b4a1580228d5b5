/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the capture state listener of the camera manager.
 */
package com.qiniu.droid.rtc.capture.camera;

public interface CaptureStateListener {

    void onCaptureStarted();

    void onCaptureStopped();
}
