/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the camera switch result callback.
 */
package com.qiniu.droid.rtc;

public interface QNCameraSwitchResultCallback {

    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String errorMessage);
}
