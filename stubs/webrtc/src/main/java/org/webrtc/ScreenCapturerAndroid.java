/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the screen capturer. It reports start and stop and delivers grey frames of the requested size from
 * its capture thread; no MediaProjection is opened, and stopping ends the projection (its callback's
 * onStop).
 */
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {

    private final FramePump pump = new FramePump("ScreenCapturerAndroid");
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private volatile CapturerObserver capturerObserver;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData,
            MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    /**
     * The helper and context are ignored in this stub, whereas WebRTC's screen capturer keeps both
     * for its capture.
     */
    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        }
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(final int width, final int height, final int framerate) {
        if (capturerObserver == null) {
            throw new IllegalStateException("initialize must be called first");
        }
        pump.post(new Runnable() {
            @Override
            public void run() {
                capturerObserver.onCapturerStarted(true);
                deliver(width, height, framerate);
            }
        });
    }

    private void deliver(int width, int height, int framerate) {
        pump.start(width, height, framerate, new FramePump.Sink() {
            @Override
            public void onFrame(VideoFrame.Buffer buffer, long timestampNs) {
                capturerObserver.onFrameCaptured(new VideoFrame(buffer, 0, timestampNs));
            }
        });
    }

    @Override
    public void stopCapture() throws InterruptedException {
        // This stub posts the stop and returns at once, whereas WebRTC's stopCapture waits on the
        // capture thread until capture has stopped.
        pump.post(new Runnable() {
            @Override
            public void run() {
                if (pump.isRunning()) {
                    pump.stop();
                    capturerObserver.onCapturerStopped();
                    mediaProjectionCallback.onStop();
                }
            }
        });
    }

    @Override
    public void changeCaptureFormat(final int width, final int height, final int framerate) {
        pump.post(new Runnable() {
            @Override
            public void run() {
                if (pump.isRunning()) {
                    deliver(width, height, framerate);
                }
            }
        });
    }

    @Override
    public void dispose() {
        pump.quit();
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
