/*
 * Listener with three hooks: one for a detected frame, one for an integer status and one for an
 * integer progress value.
 */
package com.pingan.paeauth.detect;

import com.pingan.paeauth.entity.PAFaceDetectorFrame;

public interface DetectCallback {
    public void onFrameDetected(PAFaceDetectorFrame frame);
    public void onDetectStatus(int status);
    public void onProgress(int progress);
}
