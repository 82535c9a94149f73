/*
 * Turns detector frames into bitmaps. decodeFrame reads a rotation code from the frame, wraps the
 * NV21 bytes in a YuvImage, round-trips them through JPEG and rotates the result. cropFace cuts an
 * enlarged face region from a decoded bitmap using the frame's face box, and expandRect grows an
 * {x, y, w, h} box inside given bounds.
 */
package com.pingan.paeauth.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;

import com.pingan.paeauth.entity.PAFaceDetectorFrame;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public static final String TAG = "a";

    /**
     * Returns null for a null input. Whenever createBitmap returns a new object the source is
     * recycled, so callers must not use the bitmap they passed in afterwards.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
        Bitmap rotateBitmap = null;
        if (bitmap == null) {
            return rotateBitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix mtx = new Matrix();
        mtx.setRotate(rotation);
        Logger.info(TAG, "rotate:" + rotation);
        if (rotation == 90) {
            // postScale runs after the rotation, so a 90-degree turn also mirrors the image
            // horizontally; other angles are not mirrored.
            mtx.postScale(-1, 1);
        }

        rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        if (rotateBitmap == null || !rotateBitmap.equals(bitmap)) {
            bitmap.recycle();
        }

        return rotateBitmap;
    }

    public static Bitmap decodeFrame(PAFaceDetectorFrame f) {
        float rotate = 0;
        // Rotation codes map as 0 to 90, 1 to 180 and 2 to 270 degrees; any other code means no
        // rotation.
        if (f.getDetectFrameRotate() == 0) {
            rotate = 90;
        }
        else if (f.getDetectFrameRotate() == 2) {
            rotate = 270;
        }
        else if (f.getDetectFrameRotate() == 1) {
            rotate = 180;
        }

        int width = f.getFrameWidth();
        int height = f.getFrameHeight();
        // For quarter turns the stored width and height are swapped before decoding. For example,
        // a 480x640 frame with code 0 is read as a 640x480 NV21 image and rotated back to 480x640.
        if (rotate == 270 || rotate == 90) {
            width = f.getFrameHeight();
            height = f.getFrameWidth();
        }
        Bitmap image = null;

        byte[] bytes;
        try {
            bytes = f.getYuvData();
            YuvImage image1 = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG quality 100 is used for the intermediate encode before decoding to a Bitmap.
            image1.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            image = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();

        } catch (Exception e) {
            // Any failure leaves image null, and null is then returned.
            e.printStackTrace();
        }

        if (image != null) {
            Bitmap retBmp = rotateBitmap(image, rotate);
            return retBmp;
        }
        return image;
    }

    public static Bitmap cropFace(PAFaceDetectorFrame frameData, Bitmap face) {
        return cropFaceRegion(frameData, face);
    }

    /**
     * rect is {x, y, w, h}. The box moves left by 20% of w and up by 38% of h, w grows by 40% and
     * h by 50%, and the origin is clamped to 0. The right and bottom edges are then pulled in to
     * width-1 and height-1. For example, {10, 10, 100, 100} in a 120x480 frame becomes {0, 0, 119,
     * 150}.
     */
    public static int[] expandRect(int width, int height, int[] rect) {
        float PERCENT_LEFT = 0.2f;
        float PERCENT_RIGHT = 0.4f;
        double PERCENT_TOP = 0.38000000566244124;
        double PERCETN_BOTTOM = 0.5000000074505806;

        int x = rect[0];
        int y = rect[1];
        int w = rect[2];
        int h = rect[3];

        // The compound assignments cast back to int and truncate, so x and y can end up one pixel
        // lower than the exact product would give.
        x -= (PERCENT_LEFT * w);
        y -= (PERCENT_TOP * h);
        w += (PERCENT_RIGHT * w);
        h += (PERCETN_BOTTOM * h);

        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }

        // cross the border
        if (x + w >= width) {
            w = width - x - 1;
        }
        if (y + h >= height) {
            h = height - y - 1;
        }

        return new int[]{x, y, w, h};
    }

    private static Bitmap cropFaceRegion(PAFaceDetectorFrame f, Bitmap fullBitmap) {
        Bitmap bitmap = null;

        try {
            int x = f.getRect_x();
            int y = f.getRect_y();
            int w = f.getRect_width();
            int h = f.getRect_height();
            int width = f.getFrameWidth();
            int height = f.getFrameHeight();

            Logger.info(TAG, " feynman x:" + x + " y:" + y +" w:" + w + " h" + h + " width:" + width + " height:" + height);

            // Any negative coordinate or size returns null and no crop is made.
            if (x < 0 || y < 0 || w < 0 || h < 0) {
                return bitmap;
            }

            RectF faceBox = new RectF((float) x, (float) y, (float) w, (float) h);
            byte[] yuv = f.getYuvData();
            if (yuv.length == 0){
                return bitmap;
            }

            float PERCETN_EXPAND = 0.45000005f;
            int new_left = (int) faceBox.left;
            int new_top = (int) faceBox.top;
            int new_width = (int) faceBox.width() + new_left;
            int new_height = (int) faceBox.height() + new_top;

            // Horizontally, the crop starts 22.5% of new_width left of new_left and spans 1.45
            // times new_width. The edge coordinates are clamped to [0, width-1] and then turned
            // into an inclusive width. For example, new_left 100, new_width 200 in a 640-wide
            // frame gives cut_x 54 and cut_width 291.
            int cut_x = (int) (new_left - new_width * PERCETN_EXPAND * 0.5);
            int cut_width = (int) (cut_x + new_width * (1 + PERCETN_EXPAND));
            if (cut_x < 0) {
                cut_x = 0;
            }
            if (cut_width > width - 1) {
                cut_width = width - 1;
            }
            cut_width = cut_width - cut_x + 1;

            // Vertically, the crop starts 45% of new_height above new_top and spans 1.675 times
            // new_height. For example, new_top 100, new_height 200 in a 480-high frame gives cut_y
            // 9 and cut_height 336.
            int cut_y = (int) (new_top - new_height * PERCETN_EXPAND);
            int cut_height = (int) (cut_y + new_height * (1 + PERCETN_EXPAND * 1.5));
            if (cut_y < 0) {
                cut_y = 0;
            }

            if (cut_height > height - 1) {
                cut_height = height - 1;
            }
            cut_height = cut_height - cut_y + 1;

            // fullBitmap must be at least the frame's width by height. Only NullPointerException
            // is caught, so other exceptions thrown by createBitmap reach the caller.
            return Bitmap.createBitmap(fullBitmap, cut_x, cut_y, cut_width, cut_height);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return bitmap;
        }
    }
}
