/*
 * Wraps one android.hardware.Camera for barcode scanning. openDriver opens the camera, binds it to
 * a surface and picks a preview size; startPreview and stopPreview switch the preview on and off.
 * requestPreviewFrame and requestAutoFocus each arm a one-shot callback that posts a single
 * Message back to the caller's Handler, and both are ignored unless the camera is open and
 * previewing, so calls run open, start, then request. The screen size read in the constructor and
 * the preview size chosen on open together map the centred scan square into preview-frame pixels,
 * which buildLuminanceSource crops.
 */
package com.braravan.clinic.app.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开/关闭相机、预览、取预览帧、自动对焦，以及扫描框的位置
 */
public final class CameraManager {

    private final Context context;
    /**
     * Null while closed; isOpen, the preview calls and setTorch all test it before touching the
     * device.
     */
    private Camera camera;
    /**
     * 屏幕分辨率和相机预览分辨率（预览分辨率总是横向的：x > y）
     */
    private Point screenResolution;
    /**
     * Set only in configureCamera, so it stays null until the first open, and
     * getFramingRectInPreview returns null until then; closeDriver leaves it set.
     */
    private Point cameraResolution;
    /**
     * Computed once and never cleared, because it depends only on screenResolution, which is read
     * once in the constructor.
     */
    private Rect framingRect;
    /**
     * Cache that depends on the preview size, so configureCamera and closeDriver reset it to force
     * a recompute.
     */
    private Rect framingRectInPreview;
    /**
     * Keeps startPreview and stopPreview idempotent and gates the frame and focus requests.
     */
    private boolean previewing;

    /**
     * Target of the one pending frame request. The callback clears it after delivering, so each
     * request produces at most one message.
     */
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    /**
     * 一次性的预览回调：把一帧(NV21)数据连同预览宽高发给请求它的Handler
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Read into a local so the null check and the send use the same handler even if
            // stopPreview clears the field in between.
            Handler handler = previewHandler;
            if (handler != null && cameraResolution != null) {
                // arg1 and arg2 carry the landscape preview width and height, and obj carries the
                // raw frame bytes.
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                // 对焦完成后稍等再对焦一次
                handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), 1500L);
                autoFocusHandler = null;
            }
        }
    };

    public CameraManager(Context context) {
        // Holding the application context keeps the manager from pinning an Activity.
        this.context = context.getApplicationContext();
        // Captured once; isPortrait, the preview-size choice and both framing rects all read this
        // value.
        screenResolution = readScreenResolution();
    }

    private Point readScreenResolution() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    /**
     * 竖屏时相机画面需要旋转90度
     */
    public boolean isPortrait() {
        // A square screen counts as landscape.
        return screenResolution.y > screenResolution.x;
    }

    /**
     * 打开相机并把预览输出到holder
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while open does nothing, and the new holder is not bound.
        if (camera == null) {
            Camera theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
            // If this throws, camera is already assigned, so closeDriver can still release it.
            camera.setPreviewDisplay(holder);
            configureCamera(camera);
        }
    }

    private void configureCamera(Camera theCamera) {
        Camera.Parameters parameters = theCamera.getParameters();
        // 预览尺寸选与屏幕(按横向计)最接近的
        int targetX = isPortrait() ? screenResolution.y : screenResolution.x;
        int targetY = isPortrait() ? screenResolution.x : screenResolution.y;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            Camera.Size best = null;
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Distance is the sum of axis differences: against 1920x1080, a 1280x720 size
                // scores 640+360=1000. Strict < keeps the first listed size on a tie.
                int diff = Math.abs(size.width - targetX) + Math.abs(size.height - targetY);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
        }
        theCamera.setParameters(parameters);
        // Reads the size back instead of trusting best, which also covers a null size list where
        // the driver's default remains.
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
        if (isPortrait()) {
            // Rotates only the on-screen display; the frame bytes stay landscape.
            theCamera.setDisplayOrientation(90);
        }
        // The preview size may have changed, so the cached preview rect is dropped.
        framingRectInPreview = null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRectInPreview = null;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Disarms a pending frame callback before stopping, and the handlers are nulled so a
            // late focus callback posts nothing.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * 请求一帧预览数据，数据到达时发送 message(what, width, height, data) 给handler
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // A second request before a frame arrives replaces the handler, so only the latest
            // requester gets the frame.
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * 闪光灯开关
     */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Null when the device reports no flash; the parameters are then left untouched.
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * 扫描框在屏幕上的位置：居中的正方形，边长为屏幕短边的7/10
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            // On a 1080x1920 screen: side = 1080*7/10 = 756, left = (1080-756)/2 = 162, top =
            // (1920-756)/2 = 582.
            int side = Math.min(screenResolution.x, screenResolution.y) * 7 / 10;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 扫描框在预览帧（竖屏时为旋转后的帧）中的位置
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            if (cameraResolution == null) {
                // Not cached in this case, so a later call after open computes the real rect.
                return null;
            }
            Rect rect = new Rect(getFramingRect());
            if (isPortrait()) {
                // 旋转后的帧宽为预览的高(y)，高为预览的宽(x)
                rect.left = rect.left * cameraResolution.y / screenResolution.x;
                rect.right = rect.right * cameraResolution.y / screenResolution.x;
                rect.top = rect.top * cameraResolution.x / screenResolution.y;
                rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            } else {
                // In landscape each axis is scaled by preview size over screen size on the same
                // axis.
                rect.left = rect.left * cameraResolution.x / screenResolution.x;
                rect.right = rect.right * cameraResolution.x / screenResolution.x;
                rect.top = rect.top * cameraResolution.y / screenResolution.y;
                rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
            }
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 从一帧数据中取扫描框内的亮度数据
     *
     * @param data   帧数据（竖屏时已旋转）
     * @param width  帧宽
     * @param height 帧高
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Null until a preview size is known, and the caller then gets null instead of a source.
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // The width and height must describe the frame the rect was mapped for (rotated in
        // portrait). false asks for no horizontal mirroring.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
