/*
 * Links a camera preview view to a liveness detector. The constructor hides the system UI and
 * initialises the detector. start() binds or creates a camera engine, begins the preview and
 * registers this controller as the view's listener. Each preview frame then goes to the detector
 * along with the facing, the engine's preview size and orientation, and the current
 * DetectCallback. Preview-ready and preview-stopped events start and stop the detector, while
 * stopDetection and attach pause and resume detection by removing and re-adding the listener.
 */
package com.pingan.paeauth.detect;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;

import com.pingan.paeauth.camera.CameraEngine;
import com.pingan.paeauth.camera.DefaultCameraEngine;
import com.pingan.paeauth.algorithm.LivenessDetector;
import com.pingan.paeauth.util.SystemUiUtils;
import com.pingan.paeauth.widget.CameraPreview;
import com.pingan.paeauth.widget.PaDtcSurfaceView;
import com.pingan.paeauth.widget.PreviewListener;

/**
 * 检测控制器<br>
 * 管理相机的开启、视频预览的回调处理、人脸检测动作处理
 */
public class PreviewController implements PreviewListener {
    private static final String TAG = "b";

    private Context context;
    private CameraEngine engine;
    /**
     * Read by start() and by every onFrame call, so a change after start is passed to the detector
     * but does not switch the camera that is already previewing.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Passed unchanged to the view in start(), so setPreviewMode only takes effect if called
     * before start.
     */
    private int previewMode = 2;
    private final LivenessDetector detector;
    private CameraPreview surfaceView;
    /**
     * Read again on every frame, so setCallback can swap it while running; it stays null until set
     * and is then passed as null.
     */
    private DetectCallback callback;

    public PreviewController(Activity context, PaDtcSurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;

        // This needs the Activity's window, which is why the constructor takes an Activity rather
        // than a plain Context.
        SystemUiUtils.hideSystemUi(context);
        detector = LivenessDetector.getInstance();
        detector.init(context);
    }

    /**
     * 开始预览，并启动人脸检测功能
     */
    public void start() {
        if (surfaceView == null) {
            throw new RuntimeException("surfaceView can not be null");
        } else {
            // An engine already attached to the view takes priority over any engine kept from an
            // earlier start call.
            if (surfaceView.getCameraEngine() != null) {
                engine = surfaceView.getCameraEngine();
            }
            if (engine == null) {
                // This runs only when neither the view nor this controller has an engine. The new
                // engine is attached to the view so that later starts reuse it.
                engine = new DefaultCameraEngine(context);
                surfaceView.setCameraEngine(engine);
            }
            surfaceView.setPreviewMode(previewMode);
            surfaceView.startPreview(facing);
            // The listener is registered last, so onFrame only runs once engine has been assigned
            // above.
            surfaceView.setCallback(this);
        }
    }

    /**
     * 设置是前置还是后置摄像头，其值为 CameraInfo.CAMERA_FACING_FRONT或CameraInfo.CAMERA_FACING_BACK
     * 在调用start之前调用该方法。
     * @param facing
     */
    public void setFacing(int facing) {
        // Any value other than front or back is ignored and the previous facing is kept.
        if (facing != Camera.CameraInfo.CAMERA_FACING_FRONT &&  facing != Camera.CameraInfo.CAMERA_FACING_BACK)
            return;

        this.facing = facing;
    }

    public void setCallback(DetectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFrame(byte[] frame, Camera camera) {
        // The preview size and orientation are read from the engine on each frame, not cached, so
        // they always match the engine's current settings.
        detector.onPreviewFrame(frame, facing, engine.getPreviewWidth(), engine.getPreviewHeight(), engine.getDisplayOrientation(), callback);
    }

    /**
     * 停止人脸检测。
     */
    public void stopDetection() {
        detector.stop();
        // Clearing the view's listener stops frames reaching onFrame until attach registers it
        // again.
        surfaceView.clearCallback();
    }

    /**
     * 设置要执行的活体检测动作
     * @param mode
     */
    public void setDetectMode(int mode) {
        if (detector != null)
            detector.setActions(mode);
    }

    /**
     * 开始视频预览并检测
     */
    public void attach() {
        surfaceView.setCallback(this);
        // Resumes after stopDetection by registering for frames again and restarting the detector.
        detector.start();
    }

    /**
     * 设置预览模式
     * @param mode
     */
    public void setPreviewMode(int mode) {
        previewMode = mode;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Only the detector is released. The view and its listener are left as they are, so call
        // close or stopDetection first to stop frames from arriving.
        detector.release();
    }

    @Override
    public void onPreviewReady() {
        detector.start();
    }

    @Override
    public void onPreviewStopped() {
        detector.stop();
    }

    public void close() {
        stopDetection();
    }
}
