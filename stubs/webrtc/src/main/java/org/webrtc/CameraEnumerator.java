/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the camera enumerator interface.
 */
package org.webrtc;

public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
