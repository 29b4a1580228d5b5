/*
 * Robolectric tests of CameraVideoTrack against shadow cameras set up with
 * CaptureRecorder.cameras, where the argument index is the camera id and true marks a front
 * camera. Each test builds a track with a facing and an error holder, gets its capturer, drives it
 * through initialize and startCapture, and waits on recorders for the start, frames, switch result
 * or stop. The tests check which camera a facing picks and that callback-only frames stop at the
 * listener. They also check that controls give neutral results before capture runs, and that only
 * an engine dispose ends the track.
 */
package com.qiniu.droid.rtc.camera;

import static com.qiniu.droid.rtc.CaptureRecorder.cameras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qiniu.droid.rtc.CaptureRecorder;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.common.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.VideoCapturer;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CameraVideoTrackTest {

    private static CameraVideoTrack track(QNRTCSetting.CAMERA_FACING_ID facing, AtomicReference<ErrorInfo> error) {
        // error::set stores the latest ErrorInfo the track reports into the holder, which the last
        // test reads after onCameraError.
        return new CameraVideoTrack(RuntimeEnvironment.getApplication(), null, error::set, null, facing);
    }

    @Test
    public void captureOpensTheCameraOfTheFacingAndRoutesItsFrames() throws Exception {
        // Camera 0 is back-facing and camera 1 front-facing, so FRONT should open camera 1 and a
        // switch then lands on the back camera.
        cameras(false, true);
        CameraVideoTrack track = track(QNRTCSetting.CAMERA_FACING_ID.FRONT, new AtomicReference<>());
        CaptureRecorder listener = new CaptureRecorder();
        CaptureRecorder downstream = new CaptureRecorder();
        track.setListener(listener);
        VideoCapturer capturer = track.createCapturer();
        // A second createCapturer call returns the same instance, so the track keeps a single
        // capturer.
        assertSame(capturer, track.createCapturer());
        assertEquals(QNSourceType.VIDEO_CAMERA, track.getSourceType());

        capturer.initialize(null, RuntimeEnvironment.getApplication(), downstream);
        capturer.startCapture(64, 48, 15);
        listener.await("started").awaitFrames(2);
        downstream.awaitFrames(1);
        // every frame reaches the listener; callback-only ones stop there
        assertTrue(listener.callbackFrames() > 0);
        assertEquals(0, downstream.callbackFrames());
        assertTrue(track.getFrameCount() > 0);
        // The track's last frame is expected to be one that also went downstream, not a
        // callback-only one.
        assertFalse(track.getLastFrame().isForCallback());
        // 64 is the width requested in startCapture, so the frame keeps the requested size.
        assertEquals(64, listener.frames.get(0).getBuffer().getWidth());
        // With the shadow camera, the track reports only zoom level 1.0 and turnLightOn returns
        // false.
        assertEquals(Arrays.asList(1.0f), track.getZooms());
        assertFalse(track.turnLightOn());

        CaptureRecorder switched = new CaptureRecorder();
        track.switchCamera(switched);
        switched.await("switched to back");

        capturer.stopCapture();
        listener.await("stopped");
    }

    @Test
    public void backFacingOrASingleCameraIsChosenAndASingleCameraIsNotSwitched() throws Exception {
        // The order is reversed from the first test: camera 0 is front and camera 1 back, so BACK
        // picks camera 1 and the switch reports front.
        cameras(true, false);
        CameraVideoTrack back = track(QNRTCSetting.CAMERA_FACING_ID.BACK, new AtomicReference<>());
        VideoCapturer capturer = back.createCapturer();
        capturer.initialize(null, RuntimeEnvironment.getApplication(), new CaptureRecorder());
        capturer.startCapture(16, 16, 15);
        CaptureRecorder switched = new CaptureRecorder();
        back.switchCamera(switched);
        switched.await("switched to front");
        capturer.stopCapture();

        // Only one back camera remains; a FRONT track still starts on it, and switchCamera reports
        // neither done nor error.
        cameras(false);
        CameraVideoTrack single = track(QNRTCSetting.CAMERA_FACING_ID.FRONT, new AtomicReference<>());
        CaptureRecorder listener = new CaptureRecorder();
        single.setListener(listener);
        capturer = single.createCapturer();
        capturer.initialize(null, RuntimeEnvironment.getApplication(), new CaptureRecorder());
        capturer.startCapture(16, 16, 15);
        listener.await("started");
        switched = new CaptureRecorder();
        single.switchCamera(switched);
        // A fixed 200 ms wait gives any asynchronous switch callback time to arrive before the
        // test checks that none did.
        Thread.sleep(200);
        assertTrue(switched.events.isEmpty());
        capturer.stopCapture();
    }

    @Test
    public void controlsAreRefusedWithoutACapturerOrBeforeTheFirstStart() throws Exception {
        cameras(false, true);
        CameraVideoTrack track = track(QNRTCSetting.CAMERA_FACING_ID.FRONT, new AtomicReference<>());
        CaptureRecorder switched = new CaptureRecorder();
        // Before createCapturer there is nothing to act on, so each control returns its neutral
        // value and switchCamera returns without calling back.
        assertFalse(track.turnLightOn());
        assertFalse(track.turnLightOff());
        assertNull(track.getZooms());
        assertEquals(0, track.getMaxExposureCompensation());
        assertEquals(0, track.getMinExposureCompensation());
        track.switchCamera(switched);

        // A capturer now exists but has not started, and a switch is still refused.
        track.createCapturer();
        track.switchCamera(switched);
        Thread.sleep(200);
        assertTrue(switched.events.isEmpty());
    }

    @Test
    public void onlyTheEngineDisposesAndCameraErrorsBecomeError20503() {
        AtomicReference<ErrorInfo> error = new AtomicReference<>();
        CameraVideoTrack track = track(QNRTCSetting.CAMERA_FACING_ID.FRONT, error);
        track.createCapturer();
        // A USER dispose leaves the track alive; only an ENGINE dispose marks it disposed.
        track.disposeFrom(BaseTrack.DisposeSource.USER);
        assertFalse(track.isDisposed());
        track.disposeFrom(BaseTrack.DisposeSource.ENGINE);
        assertTrue(track.isDisposed());

        // The camera error keeps its message and is reported with code 20503 through the holder
        // passed in track().
        track.onCameraError("Camera disconnected");
        assertEquals(20503, error.get().getCode());
        assertEquals("Camera disconnected", error.get().getMessage());
    }
}
