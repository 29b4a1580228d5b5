/*
 * Test double that implements five callback interfaces of the capture code and records what
 * arrives: a string event for each start, stop and camera-switch outcome, and each delivered
 * frame. Both lists are copy-on-write, so capture threads can add while the test thread reads.
 * Tests give one instance per role (state listener, frame sink, downstream observer, switch
 * callback) and then poll with await or awaitFrames. These sleep in 10 ms steps for up to 200
 * tries, about two seconds, before the assertion fails. The static cameras helper sets up
 * Robolectric's shadow camera list for the code under test.
 */
package com.qiniu.droid.rtc;

import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.qiniu.droid.rtc.capture.camera.CaptureStateListener;
import com.qiniu.droid.rtc.common.CaptureListener;
import com.qiniu.droid.rtc.renderer.video.VideoFrameSink;

import org.robolectric.shadows.ShadowCamera;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records what reaches a listener, sink or capture observer, from whichever thread. */
public class CaptureRecorder implements CaptureListener, CaptureStateListener, VideoFrameSink,
        VideoCapturer.CapturerObserver, QNCameraSwitchResultCallback {

    /**
     * Both listener interfaces record starts as "started" and stops as "stopped", so await cannot
     * tell which interface fired.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<VideoFrame> frames = new CopyOnWriteArrayList<>();

    /** Cameras by id, true for a front-facing one. */
    public static void cameras(boolean... front) {
        // Earlier cameras are cleared first, so cameras() with no arguments leaves a device with
        // no camera at all.
        ShadowCamera.clearCameraInfo();
        for (int i = 0; i < front.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = front[i] ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(i, info);
        }
    }

    public CaptureRecorder await(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.contains(event); i++) {
            Thread.sleep(10);
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
        return this;
    }

    public CaptureRecorder awaitFrames(int count) throws InterruptedException {
        for (int i = 0; i < 200 && frames.size() < count; i++) {
            Thread.sleep(10);
        }
        assertTrue("frames: " + frames.size(), frames.size() >= count);
        return this;
    }

    public int callbackFrames() {
        int n = 0;
        for (VideoFrame frame : frames) {
            // Counts frames flagged as callback-only; the tests compare this count between a
            // listener and the downstream observer.
            n += frame.isForCallback() ? 1 : 0;
        }
        return n;
    }

    @Override
    public void onCaptureStarted() {
        events.add("started");
    }

    @Override
    public void onCaptureStopped() {
        events.add("stopped");
    }

    @Override
    public void onFrame(VideoFrame frame) {
        frames.add(frame);
    }

    @Override
    public void onCapturerStarted(boolean success) {
        events.add("started");
    }

    @Override
    public void onCapturerStopped() {
        events.add("stopped");
    }

    /**
     * Left empty, so only VideoFrame deliveries through onFrameCaptured are recorded; byte-buffer
     * and texture frames are not counted.
     */
    @Override
    public void onCapturerStoppedInCapturerThread() {
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation,
            long timestamp) {
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        frames.add(frame);
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        events.add(isFrontCamera ? "switched to front" : "switched to back");
    }

    @Override
    public void onCameraSwitchError(String errorMessage) {
        events.add("switch error");
    }
}
