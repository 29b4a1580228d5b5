/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the peer connection factory, a type only here (no engine).
 */
package org.webrtc;

public class PeerConnectionFactory {
}
