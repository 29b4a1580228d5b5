/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * one camera. It keeps its settings, reports start and stop, and delivers grey frames from its capture
 * thread; switching moves to the next of android.hardware.Camera's cameras.
 */
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class Camera1Capturer implements CameraVideoCapturer {

    private static final List<Integer> ZOOM_RATIOS = java.util.Collections.singletonList(100);

    private final FramePump pump = new FramePump("Camera1Capturer");
    private final CameraEventsHandler eventsHandler;
    private final boolean needPreviewCallback;
    private volatile int cameraIndex;
    private volatile CapturerObserver initObserver;
    private volatile CapturerObserver listener;
    private boolean mirror;
    private int zoomIndex;
    private int exposure;

    Camera1Capturer(int cameraIndex, CameraEventsHandler eventsHandler, boolean needPreviewCallback) {
        this.cameraIndex = cameraIndex;
        this.eventsHandler = eventsHandler;
        this.needPreviewCallback = needPreviewCallback;
    }

    private CapturerObserver observer() {
        return listener != null ? listener : initObserver;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
        initObserver = capturerObserver;
    }

    @Override
    public void setCaptureListener(CapturerObserver listener) {
        this.listener = listener;
    }

    @Override
    public CapturerObserver getCapturerObserver() {
        return initObserver;
    }

    @Override
    public void startCapture(final int width, final int height, final int framerate) {
        pump.post(new Runnable() {
            @Override
            public void run() {
                CapturerObserver observer = observer();
                if (observer == null) {
                    if (eventsHandler != null) {
                        eventsHandler.onCameraError("Camera capturer is not initialized");
                    }
                    return;
                }
                if (eventsHandler != null) {
                    eventsHandler.onCameraOpening(Camera1Enumerator.name(cameraIndex));
                }
                observer.onCapturerStarted(true);
                deliver(width, height, framerate);
            }
        });
    }

    private void deliver(int width, int height, int framerate) {
        pump.start(width, height, framerate, new FramePump.Sink() {
            private boolean first = true;

            @Override
            public void onFrame(VideoFrame.Buffer buffer, long timestampNs) {
                if (first && eventsHandler != null) {
                    eventsHandler.onFirstFrameAvailable();
                }
                first = false;
                CapturerObserver observer = observer();
                observer.onFrameCaptured(new VideoFrame(buffer, 0, timestampNs));
                if (needPreviewCallback) {
                    observer.onFrameCaptured(new VideoFrame(buffer, 0, timestampNs, true));
                }
            }
        });
    }

    @Override
    public void stopCapture() throws InterruptedException {
        final CountDownLatch stopped = new CountDownLatch(1);
        final boolean[] wasRunning = new boolean[1];
        boolean posted = pump.post(new Runnable() {
            @Override
            public void run() {
                wasRunning[0] = pump.isRunning();
                if (wasRunning[0]) {
                    pump.stop();
                    observer().onCapturerStoppedInCapturerThread();
                    if (eventsHandler != null) {
                        eventsHandler.onCameraClosed();
                    }
                }
                stopped.countDown();
            }
        });
        if (!posted) {
            return;
        }
        stopped.await();
        if (wasRunning[0]) {
            observer().onCapturerStopped();
        }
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
        // In this stub, dispose only quits the frame pump and reports no stop to the observer or
        // events handler. Stock WebRTC's capturer dispose calls stopCapture first.
        pump.quit();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(final CameraSwitchHandler switchEventsHandler) {
        pump.post(new Runnable() {
            @Override
            public void run() {
                int count = Camera.getNumberOfCameras();
                if (count < 2) {
                    switchEventsHandler.onCameraSwitchError("no second camera");
                    return;
                }
                cameraIndex = (cameraIndex + 1) % count;
                switchEventsHandler.onCameraSwitchDone(Camera1Enumerator.isFrontFacing(cameraIndex));
            }
        });
    }

    /** No flash here. */
    @Override
    public boolean turnLight(boolean on) {
        return false;
    }

    /** No focus motor here. */
    @Override
    public void manualFocus(float x, float y, int width, int height) {
    }

    @Override
    public void setExposureCompensation(int value) {
        // Both bounds are fixed at 0 in this stub, so every value clamps to 0 (for example, 3
        // gives min(0, 3) = 0, then max(0, 0) = 0). android.hardware.Camera reports a device's own
        // range through Camera.Parameters.
        exposure = Math.max(getMinExposureCompensation(), Math.min(getMaxExposureCompensation(), value));
    }

    @Override
    public int getMaxExposureCompensation() {
        return 0;
    }

    @Override
    public int getMinExposureCompensation() {
        return 0;
    }

    @Override
    public void setZoom(int index) {
        if (index >= 0 && index < ZOOM_RATIOS.size()) {
            zoomIndex = index;
        }
    }

    @Override
    public List<Integer> getZoomRatios() {
        return new ArrayList<>(ZOOM_RATIOS);
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
