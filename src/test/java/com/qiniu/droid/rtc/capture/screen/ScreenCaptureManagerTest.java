/*
 * Robolectric test of the static consent state of ScreenCaptureManager. onActivityResult with
 * request code 8000 records whether screen capture was approved, and createCapturer returns a
 * ScreenCapturerAndroid only while an approval is held.
 */
package com.qiniu.droid.rtc.capture.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.ScreenCapturerAndroid;

/** The consent request itself is started from RoomActivity (RoomActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureManagerTest {

    @Test
    public void onlyAnApprovedConsentGivesAScreenCapturer() {
        assertFalse(ScreenCaptureManager.onActivityResult(8000, Activity.RESULT_CANCELED, null));
        assertNull(ScreenCaptureManager.createCapturer());
        // other request codes change nothing
        assertFalse(ScreenCaptureManager.onActivityResult(1, Activity.RESULT_OK, new Intent()));

        assertTrue(ScreenCaptureManager.onActivityResult(8000, Activity.RESULT_OK, new Intent()));
        assertTrue(ScreenCaptureManager.createCapturer() instanceof ScreenCapturerAndroid);
        // A different request code returns the stored consent, now true, so the return value
        // reflects the held state rather than this call's result.
        assertTrue(ScreenCaptureManager.onActivityResult(1, Activity.RESULT_CANCELED, null));

        // A later cancel with code 8000 clears the consent again.
        assertFalse(ScreenCaptureManager.onActivityResult(8000, Activity.RESULT_CANCELED, null));
        assertNull(ScreenCaptureManager.createCapturer());
    }
}
