/*
 * Stand-in for the WebRTC fork shipped with the Qiniu RTC SDK (org.webrtc), which no registry serves:
 * the capture thread of a device. It delivers grey NV21 frames at the requested size and rate from a
 * HandlerThread, the way a camera or a screen would, without one.
 */
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Arrays;

class FramePump {

    interface Sink {
        void onFrame(VideoFrame.Buffer buffer, long timestampNs);
    }

    private final String name;
    private HandlerThread thread;
    private Handler handler;
    private Runnable tick;

    FramePump(String name) {
        this.name = name;
    }

    /** Runs the task on the capture thread, started on first use; false once quit. */
    synchronized boolean post(Runnable task) {
        if (thread == null) {
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler.post(task);
    }

    /** On the capture thread: frames of width x height, fps a second, until stop(). */
    void start(final int width, final int height, int fps, final Sink sink) {
        stop();
        final byte[] grey = new byte[width * height * 3 / 2];
        Arrays.fill(grey, (byte) 128);
        final long intervalMs = 1000L / Math.max(fps, 1);
        tick = new Runnable() {
            @Override
            public void run() {
                if (tick != this) {
                    return;
                }
                sink.onFrame(new NV21Buffer(grey, width, height, null), System.nanoTime());
                handler.postDelayed(this, intervalMs);
            }
        };
        handler.post(tick);
    }

    /** On the capture thread. */
    boolean isRunning() {
        return tick != null;
    }

    /** On the capture thread. */
    void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }

    synchronized void quit() {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
