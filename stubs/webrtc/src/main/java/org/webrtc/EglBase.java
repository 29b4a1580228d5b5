/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the EGL wrapper, whose context is a type only here (no GL).
 */
package org.webrtc;

public class EglBase {

    public interface Context {
    }
}
