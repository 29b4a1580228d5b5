/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the kinds of video source.
 */
package com.qiniu.droid.rtc;

public enum QNSourceType {
    VIDEO_CAMERA, SCREEN_CAPTURE, EXTERNAL_VIDEO
}
