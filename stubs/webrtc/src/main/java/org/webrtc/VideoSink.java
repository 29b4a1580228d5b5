/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the frame sink interface.
 */
package org.webrtc;

public interface VideoSink {

    void onFrame(VideoFrame frame);
}
