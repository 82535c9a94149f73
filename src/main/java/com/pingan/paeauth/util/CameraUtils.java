/*
 * Camera helpers with two jobs. One computes the rotation needed to show a camera's preview
 * upright for the activity's current display rotation, with mirror compensation for front cameras.
 * The other sorts the supported preview sizes by width and picks the one whose dimensions are the
 * requested ones swapped, falling back to the narrowest size.
 */
package com.pingan.paeauth.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相机辅助类
 */
public class CameraUtils {
    private static final String TAG = "b";

    private static SizeComparator sizeComparator = new SizeComparator();

    /**
     * Compares widths only, so sizes of equal width count as equal. Because Collections.sort is
     * stable, they keep their original relative order.
     */
    private static class SizeComparator implements Comparator<Camera.Size> {
        public int compareSizes(Camera.Size a, Camera.Size b) {
            if (a.width == b.width) {
                return  0;
            } else if (a.width > b.width) {
                return  1;
            } else {
                return  -1;
            }
        }

        @Override public int compare(Camera.Size a, Camera.Size b) {
            return this.compareSizes(a, b);
        }
    }

    /**
     * The second argument is passed to Camera.getCameraInfo as the camera id. A non-null context
     * must be an Activity because of the cast, and a null context returns 0.
     */
    public static int getDisplayOrientation(Context activity, int displayOrientation) {
        if (activity == null)
            return 0;

        Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(displayOrientation, mCameraInfo);

        int rotation = ((Activity) activity).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera, the display rotation is added and the result is negated to undo
            // the mirroring. For example, sensor orientation 270 with display rotation 0 gives 270
            // and then 90.
            result = (mCameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // For a back camera, the display rotation is subtracted. For example, orientation 90
            // with display rotation 90 gives 0.
            result = (mCameraInfo.orientation - degrees + 360) % 360;
        }

        return result;
    }


    /**
     * The caller's list is sorted in place and must not be empty. A request of 480x640 matches a
     * supported 640x480, because width is compared against height and height against width. If
     * nothing matches, the narrowest size is returned.
     */
    public static Camera.Size choosePreviewSize(List<Camera.Size> supportedSizes, int width, int height) {
        Collections.sort(supportedSizes, sizeComparator);
        Camera.Size destSize;
        int i = 0;
        while (true) {

            if (i<supportedSizes.size()) {
                destSize = supportedSizes.get(i);
            } else {
                destSize = supportedSizes.get(0);
                break;
            }

            Logger.info(TAG, "getPropPreviewSize i:" + i + " width:" + destSize.width + " height:" + destSize.height);

            if (destSize.width == height && destSize.height == width) {
                destSize  = supportedSizes.get(i);
                break;
            }
            i++;
        }

        return destSize;
    }
}
