/*
 * Robolectric tests of ExternalVideoManager, which turns raw frames given to inputVideoFrame into
 * VideoFrame objects for its frame sink and for the observer of the capturer it created. The tests
 * check that size, rotation and timestamp pass through and that one frame object reaches both
 * receivers. They also check that the capturer reports no start or stop, and that null data yields
 * no frame.
 */
package com.qiniu.droid.rtc.capture.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qiniu.droid.rtc.CaptureRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.VideoFrame;

@RunWith(RobolectricTestRunner.class)
public class ExternalVideoManagerTest {

    @Test
    public void inputFramesReachTheSinkAndTheCapturersObserver() throws Exception {
        ExternalVideoManager manager = new ExternalVideoManager();
        CaptureRecorder sink = new CaptureRecorder();
        CaptureRecorder observer = new CaptureRecorder();
        manager.setFrameSink(sink);
        ExternalVideoCapturer capturer = manager.createCapturer();
        capturer.initialize(null, RuntimeEnvironment.getApplication(), observer);
        capturer.startCapture(4, 2, 30);
        // Input is still accepted after stopCapture, so delivery does not depend on the capture
        // state.
        capturer.stopCapture();
        assertFalse(capturer.isScreencast());

        // 4 x 2 x 3 / 2 = 12 bytes, the size of a 4:2:0 YUV frame of 4x2 pixels: 8 luma bytes plus
        // 4 chroma bytes.
        manager.inputVideoFrame(new byte[4 * 2 * 3 / 2], 4, 2, 90, 123L);
        VideoFrame frame = sink.frames.get(0);
        assertEquals(4, frame.getBuffer().getWidth());
        assertEquals(2, frame.getBuffer().getHeight());
        assertEquals(90, frame.getRotation());
        assertEquals(123L, frame.getTimestampNs());
        assertSame(frame, observer.frames.get(0));
        assertTrue(observer.events.isEmpty());
    }

    @Test
    public void nullDataIsDropped() {
        ExternalVideoManager manager = new ExternalVideoManager();
        CaptureRecorder sink = new CaptureRecorder();
        manager.setFrameSink(sink);
        manager.createCapturer().initialize(null, RuntimeEnvironment.getApplication(), new CaptureRecorder());
        manager.inputVideoFrame(null, 4, 2, 0, 1L);
        assertTrue(sink.frames.isEmpty());
    }
}
