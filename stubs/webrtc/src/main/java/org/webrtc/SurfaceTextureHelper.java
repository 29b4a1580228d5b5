/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the texture helper, a type only here (no GL).
 */
package org.webrtc;

public class SurfaceTextureHelper {
}
