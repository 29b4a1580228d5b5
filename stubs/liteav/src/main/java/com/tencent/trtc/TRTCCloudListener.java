/*
 * Stand-in for LiteAV's TRTCCloudListener (com.tencent.trtc), whose SDK is native and can't run
 * here: the room callbacks, empty by default.
 */
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    /** result > 0: entered, the time it took in ms; result < 0: an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onSendFirstLocalVideoFrame(int streamType) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    public void onCameraDidReady() {
    }

    public void onConnectionRecovery() {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }
}
