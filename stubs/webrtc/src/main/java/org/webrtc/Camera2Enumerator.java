/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the Camera2 check. The stand-in device is a Camera1 one, so Camera2 is never reported.
 */
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {

    public static boolean isSupported(Context context) {
        return false;
    }
}
