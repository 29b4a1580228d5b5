/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the Camera1 enumerator. It lists the device's cameras from android.hardware.Camera and hands out
 * capturers that stand in for the camera itself.
 */
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {

    private boolean needPreviewCallback;

    /** Frames are NV21 either way here (no GL), so captureToTexture changes nothing. */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    /** With it, every frame is followed by a callback-only copy (the preview callback data). */
    public void setNeedPreviewCallback(boolean needPreviewCallback) {
        this.needPreviewCallback = needPreviewCallback;
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(i);
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return isFrontFacing(index(deviceName));
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        int index = index(deviceName);
        if (index < 0 || index >= Camera.getNumberOfCameras()) {
            return null;
        }
        return new Camera1Capturer(index, eventsHandler, needPreviewCallback);
    }

    static String name(int index) {
        return "Camera " + index;
    }

    static boolean isFrontFacing(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private static int index(String deviceName) {
        try {
            return Integer.parseInt(deviceName.substring("Camera ".length()));
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
