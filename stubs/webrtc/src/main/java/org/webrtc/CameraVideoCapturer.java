/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the camera capturer interface with the fork's camera controls.
 */
package org.webrtc;

import java.util.List;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    /** Capture events and frames go to this observer instead of the one given to initialize. */
    void setCaptureListener(VideoCapturer.CapturerObserver listener);

    /** The observer given to initialize. */
    VideoCapturer.CapturerObserver getCapturerObserver();

    boolean turnLight(boolean on);

    void manualFocus(float x, float y, int width, int height);

    void setExposureCompensation(int value);

    int getMaxExposureCompensation();

    int getMinExposureCompensation();

    void setZoom(int index);

    List<Integer> getZoomRatios();

    void setMirror(boolean mirror);
}
