/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no registry serves:
 * the base of the engine's tracks: who disposes a track, and whether it is disposed.
 */
package com.qiniu.droid.rtc.camera;

public abstract class BaseTrack {

    public enum DisposeSource {
        ENGINE, USER
    }

    private volatile boolean disposed;

    public void disposeFrom(DisposeSource from) {
        disposed = true;
    }

    boolean isDisposed() {
        return disposed;
    }
}
