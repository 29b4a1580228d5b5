/*
 * Turns a device camera into a video track source. CameraVideoTrack creates one nested
 * CameraCapturer on demand and passes light, focus, exposure, zoom, mirror and switch calls
 * through it to a WebRTC camera capturer. The nested capturer does not open a camera until
 * startCapture, and chooses the device by facing. Frames come back along the reverse path, WebRTC
 * capturer to nested capturer to track. The track hands each frame to its CaptureListener, and
 * hands frames not marked for callback to the base track and to the observer given at initialize.
 * getZooms has to run before setZoom, and each control logs and returns a default until a capturer
 * exists.
 */
package com.qiniu.droid.rtc.camera;

import android.content.Context;

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.common.CaptureListener;
import com.qiniu.droid.rtc.common.ErrorInfo;
import com.qiniu.droid.rtc.common.ErrorListener;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

/**
 * The track plays two roles for the nested capturer: it is the camera events handler passed to the
 * enumerator, and it is the frame observer that receives relayed capture callbacks.
 */
public class CameraVideoTrack extends BaseVideoTrack implements CameraVideoCapturer.CameraEventsHandler,
        VideoCapturer.CapturerObserver {

    private static final String TAG = "VideoTrackCamera";

    /**
     * A VideoCapturer wrapper that saves the initialize arguments and opens the real camera only
     * in startCapture. It registers itself as the capture listener, so every capture callback
     * flows through it to frameObserver.
     */
    private static class CameraCapturer implements VideoCapturer, VideoCapturer.CapturerObserver {

        private Context appContext;
        /**
         * Set by findCapturer. It stays 0 until startCapture runs, and both matchesFacing and
         * switchCamera read it.
         */
        private int deviceCount;
        private CameraVideoCapturer.CameraEventsHandler eventsHandler;
        private QNRTCSetting.CAMERA_FACING_ID cameraFacing;
        private CameraVideoCapturer capturer;
        private SurfaceTextureHelper textureHelper;
        /**
         * The sink handed over at initialize, which the real capturer gets. frameObserver on the
         * next line is the track, which receives the relayed callbacks.
         */
        private CapturerObserver capturerObserver;
        private CapturerObserver frameObserver;

        public CameraCapturer(Context context, QNRTCSetting.CAMERA_FACING_ID facing, CameraVideoCapturer.CameraEventsHandler handler) {
            appContext = context;
            cameraFacing = facing;
            eventsHandler = handler;
        }

        /**
         * The camera2 check only goes to the log. The device is opened through a Camera1Enumerator
         * with preview callbacks enabled.
         */
        private void openCamera() {
            Logging.i(TAG, "Creating capture using camera2: " + isCamera2Supported());
            Camera1Enumerator enumerator = new Camera1Enumerator(true);
            enumerator.setNeedPreviewCallback(true);
            // The result is null when there is no camera or no device could be created, and then
            // every later delegate call does nothing.
            capturer = findCapturer(enumerator);
        }

        CapturerObserver getCapturerObserver() {
            return capturerObserver;
        }

        private boolean isCamera2Supported() {
            return Camera2Enumerator.isSupported(appContext);
        }

        /**
         * Returns the first device that passes matchesFacing and for which createCapturer gives a
         * non-null capturer. Example with FRONT and devices [back, front]: the back device is
         * skipped and the front one is created.
         */
        private CameraVideoCapturer findCapturer(CameraEnumerator enumerator) {
            String[] names = enumerator.getDeviceNames();
            deviceCount = names.length;
            if (deviceCount == 0) {
                Logging.e(TAG, "Error: no camera!");
                return null;
            }

            Logging.d(TAG, "Looking for cameras.");
            for (String name : names) {
                if (matchesFacing(enumerator, name)) {
                    Logging.i(TAG, "Creating camera capturer.");
                    CameraVideoCapturer cameraCapturer = enumerator.createCapturer(name, eventsHandler);
                    if (cameraCapturer != null) {
                        return cameraCapturer;
                    }
                }
            }
            return null;
        }

        /**
         * Any facing value other than FRONT, null included, selects a device that is not front
         * facing.
         */
        private boolean matchesFacing(CameraEnumerator enumerator, String name) {
            //当摄像头个数为1时，忽略设置，使用该摄像头
            if (deviceCount == 1) {
                return true;
            }
            if (cameraFacing == QNRTCSetting.CAMERA_FACING_ID.FRONT) {
                return enumerator.isFrontFacing(name);
            }
            return !enumerator.isFrontFacing(name);
        }

        /**
         * Only stores the helper and observer. No real capturer exists yet, so startCapture passes
         * them on later.
         */
        @Override
        public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
            Logging.d(TAG, "initialize() inner");
            textureHelper = surfaceTextureHelper;
            this.capturerObserver = capturerObserver;
        }

        /**
         * Opens a camera on every call. If none can be created, nothing starts and no
         * onCapturerStarted callback arrives.
         */
        @Override
        public void startCapture(int width, int height, int fps) {
            Logging.d(TAG, "startCapture() inner");
            openCamera();
            if (capturer != null) {
                // The listener has to be set before initialize and start so that the first
                // callbacks already go through this wrapper.
                capturer.setCaptureListener(this);
                capturer.initialize(textureHelper, appContext.getApplicationContext(), capturerObserver);
                capturer.startCapture(width, height, fps);
            }
        }

        /**
         * Stopping also disposes the real capturer, so a later start opens the camera again.
         */
        @Override
        public void stopCapture() throws InterruptedException {
            if (capturer != null) {
                capturer.stopCapture();
            }
            dispose();
        }

        @Override
        public void changeCaptureFormat(int width, int height, int fps) {
            if (capturer != null) {
                capturer.changeCaptureFormat(width, height, fps);
            }
        }

        @Override
        public void dispose() {
            if (capturer != null) {
                capturer.dispose();
            }
        }

        @Override
        public boolean isScreencast() {
            return capturer != null && capturer.isScreencast();
        }

        boolean turnLight(boolean isOpen) {
            return capturer != null && capturer.turnLight(isOpen);
        }

        void manualFocus(float x, float y, int width, int height) {
            if (capturer != null) {
                capturer.manualFocus(x, y, width, height);
            }
        }

        void setExposureCompensation(int pos) {
            if (capturer != null) {
                capturer.setExposureCompensation(pos);
            }
        }

        /**
         * Both exposure bounds are 0 until a camera has been opened.
         */
        public int getMaxExposureCompensation() {
            if (capturer != null) {
                return capturer.getMaxExposureCompensation();
            }
            return 0;
        }

        public int getMinExposureCompensation() {
            if (capturer != null) {
                return capturer.getMinExposureCompensation();
            }
            return 0;
        }

        public void setZoom(int pos) {
            if (capturer != null) {
                capturer.setZoom(pos);
            }
        }

        /**
         * Raw ratios from the capturer, which the track divides by 100. The result is null when no
         * camera is open.
         */
        public List<Integer> getZoomRatios() {
            if (capturer != null) {
                return capturer.getZoomRatios();
            }
            return null;
        }

        public void setMirror(boolean isMirror) {
            if (capturer != null) {
                capturer.setMirror(isMirror);
            }
        }

        /**
         * Because deviceCount is 0 before startCapture, a switch is refused until capture has
         * begun, and the handler is not called when it is refused.
         */
        public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
            if (deviceCount < 2) {
                Logging.e(TAG, "Failed to switch camera. The number of camera is less than 2");
                return;
            }
            if (capturer != null) {
                capturer.switchCamera(handler);
            }
        }

        /**
         * While this is unset, the relay methods below drop every callback.
         */
        void setFrameObserver(CapturerObserver observer) {
            frameObserver = observer;
        }

        @Override
        public void onCapturerStarted(boolean success) {
            if (frameObserver != null) {
                frameObserver.onCapturerStarted(success);
            }
        }

        @Override
        public void onCapturerStoppedInCapturerThread() {
            if (frameObserver != null) {
                frameObserver.onCapturerStoppedInCapturerThread();
            }
        }

        @Override
        public void onCapturerStopped() {
            if (frameObserver != null) {
                frameObserver.onCapturerStopped();
            }
        }

        @Override
        public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
            if (frameObserver != null) {
                frameObserver.onByteBufferFrameCaptured(data, width, height, rotation, timeStamp);
            }
        }

        @Override
        public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {
            if (frameObserver != null) {
                frameObserver.onTextureFrameCaptured(width, height, oesTextureId, transformMatrix, rotation, timestamp);
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            if (frameObserver != null) {
                frameObserver.onFrameCaptured(frame);
            }
        }
    }

    /**
     * Reports camera errors as ErrorInfo objects.
     */
    private ErrorListener errorListener;
    private CaptureListener listener;
    private CameraCapturer capturer;
    private QNRTCSetting.CAMERA_FACING_ID cameraFacing;
    /**
     * Cache filled by getZooms. setZoom uses it to turn a ratio into an index.
     */
    private List<Float> zooms;
    /**
     * Fetched from the capturer on the first forwarded frame and set to null when capture stops.
     */
    private VideoCapturer.CapturerObserver capturerObserver;
    /**
     * Remembered so that onCapturerStarted can reapply it to a newly opened camera.
     */
    private boolean mirror = false;

    public CameraVideoTrack(Context context, PeerConnectionFactory factory, ErrorListener errorListener, EglBase.Context eglContext, QNRTCSetting.CAMERA_FACING_ID cameraFacing) {
        super(TAG, context, factory, eglContext);
        this.errorListener = errorListener;
        this.cameraFacing = cameraFacing;
    }

    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    @Override
    public QNSourceType getSourceType() {
        return QNSourceType.VIDEO_CAMERA;
    }

    /**
     * Repeated calls return the same instance, so the track never holds two capturers.
     */
    @Override
    VideoCapturer createCapturer() {
        if (capturer != null) {
            return capturer;
        }
        capturer = new CameraCapturer(context, cameraFacing, this);
        capturer.setFrameObserver(this);
        return capturer;
    }

    /**
     * Only disposal requested by the ENGINE has an effect. Other sources are logged and ignored,
     * and the base track is disposed before the capturer.
     */
    @Override
    public void disposeFrom(BaseTrack.DisposeSource from) {
        if (from != BaseTrack.DisposeSource.ENGINE) {
            Logging.d(TAG, "skip dispose from " + from.name());
            return;
        }
        super.disposeFrom(from);
        if (capturer != null) {
            capturer.dispose();
        }
    }

    /**
     * Returns false when no capturer exists or no camera is open.
     */
    public boolean turnLightOn() {
        if (capturer == null) {
            Logging.e(TAG, "turnLightOn Error: video capture is null");
            return false;
        }
        return capturer.turnLight(true);
    }

    public boolean turnLightOff() {
        if (capturer == null) {
            Logging.e(TAG, "turnLightOff Error: video capture is null");
            return false;
        }
        return capturer.turnLight(false);
    }

    public void manualFocus(float x, float y, int width, int height) {
        if (capturer == null) {
            Logging.e(TAG, "manualFocus Error: video capture is null");
            return;
        }
        capturer.manualFocus(x, y, width, height);
    }

    public void setExposureCompensation(int value) {
        if (capturer == null) {
            Logging.w(TAG, "setExposureCompensation error: video capture is null");
            return;
        }
        capturer.setExposureCompensation(value);
    }


    public int getMaxExposureCompensation() {
        if (capturer == null) {
            Logging.w(TAG, "getMaxExposureCompensation error: video capture is null");
            return 0;
        }
        return capturer.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        if (capturer == null) {
            Logging.w(TAG, "getMinExposureCompensation error: video capture is null");
            return 0;
        }
        return capturer.getMinExposureCompensation();
    }

    /**
     * Matches the value exactly against the cached list. For example, ratios [100, 150, 200] give
     * zooms [1.0, 1.5, 2.0], and setZoom(1.5f) finds index 1 and calls capturer.setZoom(1). A
     * value not in the list, such as 1.2f, is only logged.
     */
    public void setZoom(float value) {
        if (capturer == null) {
            Logging.w(TAG, "setZoom error: video capture is null");
            return;
        }

        if (zooms != null) {
            // The float is boxed, so indexOf compares it with Float.equals and needs an exact
            // match.
            int position = zooms.indexOf(value);
            if (position >= 0) {
                capturer.setZoom(position);
            } else {
                Logging.w(TAG, "setZoom failed, invalid value.");
            }
        } else {
            Logging.w(TAG, "setZoom failed, must call getZooms first.");
        }
    }

    /**
     * Rebuilds the cache on every call and replaces any earlier list. The cache becomes null when
     * the capturer reports no ratios.
     */
    public List<Float> getZooms() {
        if (capturer == null) {
            Logging.w(TAG, "getZooms error: video capture is null");
            return null;
        }
        List<Integer> values = capturer.getZoomRatios();
        if (values != null) {
            zooms = new ArrayList<>(values.size());
            for (int value : values) {
                // The capturer reports percentages. For example, 150 becomes 1.5f.
                zooms.add(value / 100.0f);
            }
        } else {
            zooms = null;
        }

        Logging.i(TAG, "get zoom values: " + zooms);
        return zooms;
    }

    /**
     * The value is saved even when there is no capturer, so that it takes effect once capture
     * starts.
     */
    public void setMirror(boolean isMirror) {
        mirror = isMirror;
        if (capturer != null) {
            capturer.setMirror(isMirror);
        }
    }

    /**
     * If there is no capturer or the switch is refused, the callback is never invoked. A null
     * callback simply drops the result.
     */
    public void switchCamera(final QNCameraSwitchResultCallback qnCameraSwitchResultCallback) {
        if (capturer == null) {
            Logging.e(TAG, "Failed to switch camera. video capture is null");
            return;
        }
        Logging.i(TAG, "Switch camera");
        capturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (qnCameraSwitchResultCallback != null) {
                    qnCameraSwitchResultCallback.onCameraSwitchDone(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                if (qnCameraSwitchResultCallback != null) {
                    qnCameraSwitchResultCallback.onCameraSwitchError(errorDescription);
                }
            }
        });
    }

    /**
     * Every camera error message is reported with the fixed code 20503.
     */
    @Override
    public void onCameraError(String s) {
        if (errorListener != null) {
            errorListener.onError(new ErrorInfo(20503, s));
        }
    }

    /**
     * These camera events are received but ignored.
     */
    @Override
    public void onCameraDisconnected() {

    }

    @Override
    public void onCameraFreezed(String s) {

    }

    @Override
    public void onCameraOpening(String s) {

    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onCameraClosed() {

    }

    /**
     * The listener is told only on success. The saved mirror setting is applied either way, so a
     * value set before the camera opened still takes effect.
     */
    @Override
    public void onCapturerStarted(boolean success) {
        Logging.d(TAG, "onCapturerStarted()");
        if (success && listener != null) {
            listener.onCaptureStarted();
        }
        setMirror(mirror); // notify set mirror after capture started.
    }

    /**
     * Clearing the cached observer makes the first frame of the next capture fetch it again from
     * the capturer.
     */
    @Override
    public void onCapturerStoppedInCapturerThread() {
        Logging.d(TAG, "onCapturerStoppedInCapturerThread()");
        if (listener != null) {
            listener.onCaptureStopped();
        }
        capturerObserver = null;
    }

    @Override
    public void onCapturerStopped() {
        Logging.d(TAG, "onCapturerStopped()");
    }

    /**
     * Byte buffer and texture callbacks are ignored here, and frames arrive only through
     * onFrameCaptured.
     */
    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {

    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {

    }

    /**
     * Every frame goes to the listener. Frames marked for callback stop there, and the rest go to
     * the base track and then to the observer from initialize.
     */
    @Override
    public void onFrameCaptured(VideoFrame frame) {
        if (listener != null) {
            listener.onFrame(frame);
        }
        if (!frame.isForCallback()) {
            super.onVideoFrame(frame);
            if (capturerObserver == null) {
                // Fetched lazily because initialize runs inside the base track, after
                // createCapturer has returned.
                capturerObserver = capturer.getCapturerObserver();
            }
            if (capturerObserver != null) {
                capturerObserver.onFrameCaptured(frame);
            }
        }
    }
}
