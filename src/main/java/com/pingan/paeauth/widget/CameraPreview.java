/*
 * Defines the preview contract: set a CameraEngine, a listener and a mode, then start with a
 * camera facing value; clearCallback detaches the listener.
 */
package com.pingan.paeauth.widget;

import com.pingan.paeauth.camera.CameraEngine;

public abstract interface CameraPreview {
  public abstract void clearCallback();

  public abstract CameraEngine getCameraEngine();

  public abstract void setCallback(PreviewListener listener);

  public abstract void setCameraEngine(CameraEngine cameraEngine);

  public abstract void setPreviewMode(int mode);

  public abstract void startPreview(int facing);
}
