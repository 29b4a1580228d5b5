/*
 * Holds screen-capture consent in static fields shared by all callers: requestPermission shows the
 * system consent screen, onActivityResult records whether it was granted and keeps the returned
 * intent, and createCapturer builds a ScreenCapturerAndroid from that intent only after approval.
 */
package com.qiniu.droid.rtc.capture.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public final class ScreenCaptureManager {
    private static boolean approved = false;
    private static Intent resultData;

    public static void requestPermission(Activity activity) {
        MediaProjectionManager projectionManager = (MediaProjectionManager) activity.getApplication()
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // 8000 is the request code of the screen capture permission
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 8000);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes leave the state untouched, and the previously recorded
        // approval is still returned.
        if (requestCode == 8000) {
            // A later refusal clears approval while the older intent stays stored; createCapturer
            // checks only the flag.
            approved = resultCode == Activity.RESULT_OK;
            if (approved) {
                resultData = data;
            }
        }
        return approved;
    }

    public static VideoCapturer createCapturer() {
        if (!approved) {
            Logging.e("ScreenCapture", "User didn't approve permission to screen capture.");
            return null;
        }

        return new ScreenCapturerAndroid(resultData, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Logging.i("ScreenCapture", "Screen capture stopped.");
            }
        });
    }
}
