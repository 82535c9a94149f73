package com.pingan.paeauth.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Opens a camera, binds its preview to a surface and reports its preview size and orientation.
 */
public interface CameraEngine {
    int getPreviewWidth();

    int getPreviewHeight();

    /**
     * The rotation given to Camera.setDisplayOrientation, in degrees.
     */
    int getDisplayOrientation();

    /**
     * The orientation of the camera image, in degrees (CameraInfo.orientation).
     */
    int getOrientation();

    void bindPreview(SurfaceHolder holder, Camera.PreviewCallback callback);

    void addCallback(CameraEngineCallback callback);

    void openCamera(int facing);

    void stopPreview();

    void release();
}
