/*
 * Implements CameraEngine. openCamera picks the first camera id with the requested facing, opens
 * it, applies a preview size from CameraUtils, records the preview size and both orientations, and
 * then tells every registered callback a code: 0 opened, 1 no camera with that facing, 2 an
 * exception. bindPreview attaches the surface and a per-frame callback and starts the preview;
 * stopPreview detaches the callback and stops; release frees the camera. bindPreview, stopPreview
 * and release do nothing while no camera is held.
 */
package com.pingan.paeauth.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.pingan.paeauth.util.CameraUtils;
import com.pingan.paeauth.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * CameraEngine over android.hardware.Camera: opens the camera of the asked facing with a
 * 640x480 preview (or the nearest the camera offers), rotated for the current display.
 */
public class DefaultCameraEngine implements CameraEngine {
    private static final String TAG = "DefaultCameraEngine";

    private final Context context;
    private final List<CameraEngineCallback> callbacks = new ArrayList<CameraEngineCallback>();
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private int displayOrientation;
    private int orientation;

    public DefaultCameraEngine(Context context) {
        this.context = context;
    }

    @Override
    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return previewHeight;
    }

    @Override
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void addCallback(CameraEngineCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void openCamera(int facing) {
        int errcode = 0;
        try {
            // -1 stays only if no camera id reports the requested facing.
            int cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                // facing is compared with CameraInfo.facing, so callers pass CAMERA_FACING_BACK or
                // CAMERA_FACING_FRONT.
                if (info.facing == facing) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0) {
                errcode = 1;
            } else {
                camera = Camera.open(cameraId);
                Camera.getCameraInfo(cameraId, info);
                orientation = info.orientation;
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = CameraUtils.choosePreviewSize(parameters.getSupportedPreviewSizes(), 480, 640);
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
                // The stored size is the chosen one, not read back from the camera.
                previewWidth = size.width;
                previewHeight = size.height;
                // Used both by the camera and by getDisplayOrientation, so the two agree.
                displayOrientation = CameraUtils.getDisplayOrientation(context, cameraId);
                camera.setDisplayOrientation(displayOrientation);
            }
        } catch (Exception e) {
            Logger.info(TAG, "openCamera failed: " + e);
            // Also reached if opening succeeded but a later step threw; the camera may then be
            // held, so release still applies.
            errcode = 2;
        }
        // Notifies a copy, so a callback that adds callbacks does not break the iteration.
        for (CameraEngineCallback callback : new ArrayList<CameraEngineCallback>(callbacks)) {
            callback.onOpened(errcode);
        }
    }

    @Override
    public void bindPreview(SurfaceHolder holder, Camera.PreviewCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            // A failure is only logged, and the preview is still started below.
            Logger.info(TAG, "setPreviewDisplay failed: " + e);
        }
        // Unlike a one-shot callback, this one receives every preview frame until it is cleared.
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            // Clears the callback before stopping, so no frame is delivered during shutdown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    @Override
    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
