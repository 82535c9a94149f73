/*
 * Shows a camera preview on a SurfaceView whose size is made to match the preview's aspect ratio.
 * A caller sets a CameraEngine, and optionally a PreviewListener and a mode, then calls
 * startPreview, which only registers for surface events. When the surface is created the engine
 * opens the camera, and its onOpened callback posts work to the UI thread that resizes the view,
 * binds the holder and this view as the frame sink, then reports readiness. Frames reach the
 * listener through onPreviewFrame; when the surface is destroyed the engine is stopped and
 * released.
 */
package com.pingan.paeauth.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pingan.paeauth.camera.CameraEngine;
import com.pingan.paeauth.camera.CameraEngineCallback;
import com.pingan.paeauth.util.ScreenUtils;

public class PaDtcSurfaceView extends SurfaceView implements CameraPreview, SurfaceHolder.Callback, Camera.PreviewCallback {

    public PaDtcSurfaceView(Context context) {
        this(context, null);
    }

    /**
     * Saved by startPreview and put back by the posted setup in surfaceCreated; null if the view
     * had no background.
     */
    private Drawable background;
    /**
     * Receiver of frames and lifecycle events; while null, these events are dropped.
     */
    private PreviewListener callback;
    private CameraEngine cameraEngine;
    /**
     * Facing value from startPreview, handed to openCamera once the surface is created.
     */
    private int cameraFacing;
    /**
     * 1 fits the view inside its current size; any other value sizes the view from the screen
     * size.
     */
    private int previewMode;

    public PaDtcSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Fits a preview of the given size inside the display box, centred on the short side. The
     * result is not a coordinate box: left and top are margins, right is the width and bottom the
     * height, which is how surfaceCreated reads them. Returns null when either display side is 0,
     * so the caller keeps its layout.
     */
    private Rect computeFitRect(int previewWidth, int previewHeight, int displayWidth, int displayHeight) {
        if ((displayWidth == 0) || (displayHeight == 0)) {
            return null;
        }
        Rect rect = new Rect();
        // Landscape preview: full display width, scaled height, integer division. Example: 640x480
        // in a 1080x1920 view gives height 480*1080/640 = 810 and top (1920-810)/2 = 555, so
        // 0,555,1080,810.
        if ((previewWidth - previewHeight) > 0) {
            int i = previewHeight * displayWidth / previewWidth;
            rect.left = 0;
            rect.top = (displayHeight - i) / 2;
            rect.right = displayWidth;
            rect.bottom = i;
        } else {
            // Square or portrait preview: full display height, scaled width, centred horizontally.
            int j = previewWidth * displayHeight / previewHeight;
            rect.left = ((displayWidth - j) / 2);
            rect.top = 0;
            rect.right = j;
            rect.bottom = displayHeight;
        }
        return rect;
    }

    /**
     * Keeps one screen side and scales the other by width/height. Example: 640x480 gives scale
     * 1.333; on a 1080x1920 screen the height becomes 1440, so 1080x1440; on 1920x1080 the width
     * becomes 1440, so 1440x1080.
     */
    private FrameLayout.LayoutParams computeLayoutParams(Context context, int width, int height) {
        float scale = 1.0f * width / height;
        int width2 = ScreenUtils.getScreenSize(context)[0];
        int height2 = ScreenUtils.getScreenSize(context)[1];
        // Computed before the branch but only used in the portrait case, where it becomes the
        // height.
        int i = (int) (((float) width2) * scale);
        if (width2 > height2){
            width2 = (int) (((float) height2) * scale);
        }
        else{
            height2 = i;
        }
        return new FrameLayout.LayoutParams(width2, height2);
    }

    /**
     * Throws a RuntimeException when setCameraEngine was not called, before any surface callback
     * is registered.
     */
    private void checkCameraEngine() {
        if (cameraEngine == null) {
            throw new RuntimeException("no cameraEngine to preview ,please setCameraEngine before");
        }
    }

    @Override
    public void clearCallback() {
        callback = null;
    }

    @Override
    public CameraEngine getCameraEngine() {
        return this.cameraEngine;
    }

    /**
     * Called for each frame once bindPreview has been given this view.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (callback != null) {
            callback.onFrame(data, camera);
        }
    }

    @Override
    public void setCallback(PreviewListener listener) {
        this.callback = listener;
    }

    @Override
    public void setCameraEngine(CameraEngine cameraEngine) {
        this.cameraEngine = cameraEngine;
    }

    @Override
    public void setPreviewMode(int mode) {
        this.previewMode = mode;
    }

    @Override
    public void startPreview(int facing) {
        // Must come first: surfaceCreated and surfaceDestroyed use the engine without null checks.
        checkCameraEngine();
        this.cameraFacing = facing;
        setKeepScreenOn(true);
        // Taken off here and restored in the posted setup; below API 16 it stays on but is still
        // saved.
        this.background = getBackground();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(null);
        }
        // Opening the camera waits for surfaceCreated; this callback stays registered, so every
        // new surface reopens the camera.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Registers an engine callback before opening the camera, so setup waits for onOpened; layout
     * and binding run through post on the UI thread.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (PaDtcSurfaceView.this.background != null)) {
                    PaDtcSurfaceView.this.setBackground(PaDtcSurfaceView.this.background);
                }
                ViewGroup.MarginLayoutParams viewGroup;
                // Any mode other than 1 sizes the view with computeLayoutParams from the unrotated
                // preview width and height.
                if (PaDtcSurfaceView.this.previewMode != 1) {
                    viewGroup = PaDtcSurfaceView.this.computeLayoutParams(PaDtcSurfaceView.this.getContext(), cameraEngine.getPreviewWidth(), cameraEngine.getPreviewHeight());
                    PaDtcSurfaceView.this.setLayoutParams(viewGroup);
                } else {
                    // The cast requires the parent to supply margin-capable params, otherwise a
                    // ClassCastException is thrown.
                    viewGroup = (ViewGroup.MarginLayoutParams) PaDtcSurfaceView.this.getLayoutParams();
                    Rect rect;
                    // At 90 or 270 degrees the frame is rotated, so width and height are swapped
                    // before fitting.
                    if ((cameraEngine.getOrientation() == 90) || (PaDtcSurfaceView.this.cameraEngine.getOrientation() == 270))
                        rect = PaDtcSurfaceView.this.computeFitRect(cameraEngine.getPreviewHeight(), PaDtcSurfaceView.this.cameraEngine.getPreviewWidth(), PaDtcSurfaceView.this.getWidth(), PaDtcSurfaceView.this.getHeight());
                    else {
                        rect = PaDtcSurfaceView.this.computeFitRect(PaDtcSurfaceView.this.cameraEngine.getPreviewWidth(), PaDtcSurfaceView.this.cameraEngine.getPreviewHeight(), PaDtcSurfaceView.this.getWidth(), PaDtcSurfaceView.this.getHeight());
                    }
                    // Null means the view had a zero side, so its layout is left unchanged.
                    if (rect != null) {
                        viewGroup.width = rect.right;
                        viewGroup.height = rect.bottom;
                        viewGroup.leftMargin = rect.left;
                        viewGroup.topMargin = rect.top;
                        PaDtcSurfaceView.this.setLayoutParams(viewGroup);
                    }
                }
                // Binding happens after the resize; this view is passed as the
                // Camera.PreviewCallback that receives frames.
                PaDtcSurfaceView.this.cameraEngine.bindPreview(holder, PaDtcSurfaceView.this);
                if (PaDtcSurfaceView.this.callback != null)
                    PaDtcSurfaceView.this.callback.onPreviewReady();
            }
        };
        this.cameraEngine.addCallback(new CameraEngineCallback() {
            @Override
            public void onOpened(int errcode) {
                // Posts the setup whatever errcode is reported.
                PaDtcSurfaceView.this.post(runnable);
            }
        });
        this.cameraEngine.openCamera(this.cameraFacing);
    }

    /**
     * Stops, then releases the engine, and only afterwards tells the listener.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.cameraEngine.stopPreview();
        this.cameraEngine.release();
        if (callback != null) {
            callback.onPreviewStopped();
        }
    }
}
