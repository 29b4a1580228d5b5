/*
 * Robolectric tests of CameraManager. It opens a CameraVideoCapturer for the facing set in
 * QNRTCSetting, reports start and stop to a CaptureStateListener and passes frames to a
 * VideoFrameSink. The tests cover a two-camera device, a device with no camera, a single camera,
 * and a handed-in capturer that is not a camera capturer.
 */
package com.qiniu.droid.rtc.capture.camera;

import static com.qiniu.droid.rtc.CaptureRecorder.cameras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qiniu.droid.rtc.CaptureRecorder;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.capture.external.ExternalVideoCapturer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.CameraVideoCapturer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {

    private static CameraManager manager(QNRTCSetting.CAMERA_FACING_ID facing) {
        // No capturer is handed in here; the last test shows that a non-camera capturer in this
        // argument throws ClassCastException.
        return new CameraManager(RuntimeEnvironment.getApplication(), null, new QNRTCSetting().setCameraID(facing));
    }

    @Test
    public void openedCameraReportsToTheStateListenerAndFeedsTheSink() throws Exception {
        // Camera 0 is front and camera 1 back, so BACK opens camera 1 and the later switch reports
        // front.
        cameras(true, false);
        CameraManager manager = manager(QNRTCSetting.CAMERA_FACING_ID.BACK);
        CaptureRecorder state = new CaptureRecorder();
        CaptureRecorder sink = new CaptureRecorder();
        CaptureRecorder downstream = new CaptureRecorder();
        manager.setStateListener(state);
        manager.setFrameSink(sink);

        CameraVideoCapturer capturer = manager.openCamera();
        capturer.initialize(null, RuntimeEnvironment.getApplication(), downstream);
        capturer.startCapture(32, 24, 15);
        state.await("started");
        sink.awaitFrames(2);
        downstream.awaitFrames(1);
        // The sink receives callback-only frames too, while the observer passed to initialize
        // receives none of them.
        assertTrue(sink.callbackFrames() > 0);
        assertEquals(0, downstream.callbackFrames());
        assertEquals(Arrays.asList(1.0f), manager.getZooms());

        CaptureRecorder switched = new CaptureRecorder();
        manager.switchCamera(switched);
        switched.await("switched to front");

        capturer.stopCapture();
        state.await("stopped");
        capturer.dispose();
    }

    @Test
    public void withoutACameraNothingOpensAndEveryControlIsRefused() throws Exception {
        // With no cameras, openCamera gives null and every control returns its neutral value, and
        // the switch recorder is never called back.
        cameras();
        CameraManager manager = manager(QNRTCSetting.CAMERA_FACING_ID.FRONT);
        assertNull(manager.openCamera());
        CaptureRecorder switched = new CaptureRecorder();
        manager.switchCamera(switched);
        assertFalse(manager.turnLightOn());
        assertNull(manager.getZooms());
        assertEquals(0, manager.getMaxExposureCompensation());
        assertTrue(switched.events.isEmpty());
    }

    @Test
    public void aSingleCameraOpensWhateverTheFacingButIsNotSwitched() throws Exception {
        cameras(false);
        CameraManager manager = manager(QNRTCSetting.CAMERA_FACING_ID.FRONT);
        CameraVideoCapturer capturer = manager.openCamera();
        assertNotNull(capturer);
        CaptureRecorder switched = new CaptureRecorder();
        manager.switchCamera(switched);
        // Waits 200 ms so that a late switch callback would show up before the check.
        Thread.sleep(200);
        assertTrue(switched.events.isEmpty());
        capturer.dispose();
    }

    @Test(expected = ClassCastException.class)
    public void aCapturerThatIsNoCameraIsRejected() {
        // The expected ClassCastException shows the constructor needs a camera capturer in this
        // argument.
        new CameraManager(RuntimeEnvironment.getApplication(), new ExternalVideoCapturer(), new QNRTCSetting());
    }
}
