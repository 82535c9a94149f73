package com.pingan.paeauth.camera;

/**
 * Told when openCamera has finished: errcode 0 means the camera is open.
 */
public interface CameraEngineCallback {
    void onOpened(int errcode);
}
