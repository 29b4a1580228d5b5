/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the engine settings, here only the camera facing (FRONT by default).
 */
package com.qiniu.droid.rtc;

public class QNRTCSetting {

    public enum CAMERA_FACING_ID {
        FRONT, BACK
    }

    private CAMERA_FACING_ID cameraID = CAMERA_FACING_ID.FRONT;

    public CAMERA_FACING_ID getCameraID() {
        return cameraID;
    }

    public QNRTCSetting setCameraID(CAMERA_FACING_ID cameraID) {
        this.cameraID = cameraID;
        return this;
    }
}
