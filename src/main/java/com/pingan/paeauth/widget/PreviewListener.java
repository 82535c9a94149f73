/*
 * Receives raw preview frames, plus notice when the preview is ready and when it stops.
 */
package com.pingan.paeauth.widget;

import android.hardware.Camera;

public abstract interface PreviewListener {
  public abstract void onFrame(byte[] data, Camera camera);

  public abstract void onPreviewReady();

  public abstract void onPreviewStopped();
}
