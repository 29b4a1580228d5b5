/*
 * Wraps a camera capturer for the RTC layer. openCamera enumerates devices through a Camera1
 * enumerator, picks the first one matching the facing in the settings, and registers this manager
 * as the capture listener. Light, focus, exposure, zoom and mirror calls forward to that capturer
 * and only log when none exists. Captured frames come back through onFrameCaptured, go to the
 * optional renderer sink, then to the capturer's own observer unless they are callback-only.
 * openCamera must run before switching cameras, and getZooms before setZoom.
 */
package com.qiniu.droid.rtc.capture.camera;

import android.content.Context;

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNRTCSetting;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.Logging;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;

public class CameraManager implements VideoCapturer.CapturerObserver {
    private Context context;
    /**
     * Starts as the constructor argument and is replaced by openCamera, which leaves it null when
     * no camera could be created.
     */
    private CameraVideoCapturer capturer;
    private QNRTCSetting setting;
    /**
     * Set only in createCameraCapturer, so it stays zero until openCamera runs, and switchCamera
     * refuses until then.
     */
    private int cameraCount;
    /**
     * Zoom ratios as floats, filled by getZooms; setZoom matches against this list by value to
     * find the index the capturer expects.
     */
    private List<Float> zoomValues;
    private CaptureStateListener stateListener;
    private com.qiniu.droid.rtc.renderer.video.VideoFrameSink frameSink;
    private VideoCapturer.CapturerObserver capturerObserver;
    private boolean mirror = false;

    public CameraManager(Context context, VideoCapturer capturer, QNRTCSetting setting) {
        this.context = context;
        // The argument must be a CameraVideoCapturer or null; any other VideoCapturer makes this
        // cast throw ClassCastException.
        this.capturer = (CameraVideoCapturer) capturer;
        this.setting = setting;
    }

    public void setFrameSink(com.qiniu.droid.rtc.renderer.video.VideoFrameSink frameSink) {
        this.frameSink = frameSink;
    }

    public void setStateListener(CaptureStateListener listener) {
        this.stateListener = listener;
    }

    public CameraVideoCapturer openCamera() {
        Logging.i("CameraManager", "Creating capture using camera2: " + isCamera2Supported());
        // Camera1 is used even where Camera2 is supported.
        Camera1Enumerator enumerator = new Camera1Enumerator(true);
        enumerator.setNeedPreviewCallback(true);

        // Overwrites any capturer given to the constructor; on failure the field becomes null, so
        // the control methods below log and return defaults.
        capturer = createCameraCapturer(enumerator);
        if (capturer == null) {
            Logging.e("CameraManager", "Failed to open camera");
            return null;
        }
        // Registering this manager routes start, stop and frame callbacks through it, which is how
        // the mirror flag is reapplied and frames reach the renderer sink.
        capturer.setCaptureListener(this);
        capturerObserver = capturer.getCapturerObserver();
        return capturer;
    }

    public void switchCamera(QNCameraSwitchResultCallback callback) {
        doSwitchCamera(callback);
    }

    public boolean turnLightOn() {
        if (capturer == null) {
            Logging.e("CameraManager", "turnLightOn Error: video capture is null");
            return false;
        }
        return capturer.turnLight(true);
    }

    public boolean turnLightOff() {
        if (capturer == null) {
            Logging.e("CameraManager", "turnLightOff Error: video capture is null");
            return false;
        }
        return capturer.turnLight(false);
    }

    public void setManualFocus(float x, float y, int width, int height) {
        if (capturer == null) {
            Logging.e("CameraManager", "manualFocus Error: video capture is null");
            return;
        }

        capturer.manualFocus(x, y, width, height);
    }

    public void setExposureCompensation(int index) {
        if (capturer == null) {
            Logging.w("CameraManager", "setExposureCompensation error: video capture is null");
            return;
        }
        capturer.setExposureCompensation(index);
    }

    public int getMaxExposureCompensation() {
        if (capturer == null) {
            Logging.w("CameraManager", "getMaxExposureCompensation error: video capture is null");
            return 0;
        }
        return capturer.getMaxExposureCompensation();
    }

    public int getMinExposureCompensation() {
        if (capturer == null) {
            Logging.w("CameraManager", "getMinExposureCompensation error: video capture is null");
            return 0;
        }
        return capturer.getMinExposureCompensation();
    }

    public void setZoom(float zoom) {
        if (capturer == null) {
            Logging.w("CameraManager", "setZoom error: video capture is null");
            return;
        }
        if (zoomValues != null) {
            // Matching uses Float.equals, so the argument must be exactly one of the values
            // getZooms returned; for example 1.5f finds index 1 in [1.0, 1.5, 2.0] and the
            // capturer receives 1, while 1.49f is rejected.
            int index = zoomValues.indexOf(zoom);
            if (index >= 0) {
                capturer.setZoom(index);
            } else {
                Logging.w("CameraManager", "setZoom failed, invalid value.");
            }
        } else {
            Logging.w("CameraManager", "setZoom failed, must call getZooms first.");
        }
    }

    public List<Float> getZooms() {
        if (capturer == null) {
            Logging.w("CameraManager", "getZooms error: video capture is null");
            return null;
        }
        List<Integer> intZoomValues = capturer.getZoomRatios();
        if (intZoomValues != null) {
            // Ratios arrive as integer percentages, so 100 becomes 1.0f and 250 becomes 2.5f; a
            // null list from the capturer clears the table, and setZoom then fails.
            zoomValues = new ArrayList<>(intZoomValues.size());
            for (Integer i : intZoomValues) {
                zoomValues.add(i / 100.0f);
            }
        } else {
            zoomValues = null;
        }
        Logging.i("CameraManager", "get zoom values: " + zoomValues);
        return zoomValues;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (capturer != null) {
            capturer.setMirror(mirror);
        }
    }

    private boolean isCamera2Supported() {
        return Camera2Enumerator.isSupported(context);
    }

    private void doSwitchCamera(QNCameraSwitchResultCallback resultCallback) {
        if (capturer == null) {
            Logging.e("CameraManager", "Failed to switch camera. video capture is null");
            return;
        }
        // With zero or one camera there is nothing to switch to; the callback is not invoked on
        // this early return, nor on the null-capturer one above.
        if (cameraCount < 2) {
            Logging.e("CameraManager", "Failed to switch camera. The number of camera is less than 2");
            return;
        }

        Logging.i("CameraManager", "Switch camera");
        capturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (resultCallback != null) {
                    resultCallback.onCameraSwitchDone(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String s) {
                if (resultCallback != null) {
                    resultCallback.onCameraSwitchError(s);
                }
            }
        });
    }

    private boolean shouldUseCamera(CameraEnumerator enumerator, String deviceName) {
        // A single camera is accepted whatever its facing; otherwise FRONT in the settings selects
        // front-facing devices and any other value selects the rest.
        if (cameraCount == 1) {
            return true;
        } else {
            if (setting.getCameraID() == QNRTCSetting.CAMERA_FACING_ID.FRONT) {
                return enumerator.isFrontFacing(deviceName);
            } else {
                return !enumerator.isFrontFacing(deviceName);
            }
        }
    }

    private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        cameraCount = deviceNames.length;
        if (cameraCount == 0) {
            Logging.e("CameraManager", "Error: no camera!");
            return null;
        }

        Logging.d("CameraManager", "Looking for cameras.");
        CameraVideoCapturer videoCapturer = null;
        // Takes the first matching device whose capturer can be created; with one front and one
        // back camera and FRONT set, only the front device is tried, and null results if creating
        // it fails.
        for (String deviceName : deviceNames) {
            if (shouldUseCamera(enumerator, deviceName)) {
                Logging.i("CameraManager", "Creating camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    @Override
    public void onCapturerStarted(boolean success) {
        // Reapplies the stored mirror flag to the now running capturer; this runs, and the
        // listener is told, even when success is false.
        setMirror(mirror);
        if (stateListener != null) {
            stateListener.onCaptureStarted();
        }
    }

    @Override
    public void onCapturerStoppedInCapturerThread() {

    }

    @Override
    public void onCapturerStopped() {
        if (stateListener != null) {
            stateListener.onCaptureStopped();
        }
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timestamp) {

    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {

    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        // Notify internal renderer
        if (frameSink != null) {
            frameSink.onFrame(frame);
        }

        // Frames not meant only for callbacks go on to the capturer's observer
        if (!frame.isForCallback()) {
            // Fetched lazily when openCamera was not used, such as with a capturer passed only to
            // the constructor; this relies on capturer being non-null.
            if (capturerObserver == null) {
                capturerObserver = capturer.getCapturerObserver();
            }
            capturerObserver.onFrameCaptured(frame);
        }
    }
}
