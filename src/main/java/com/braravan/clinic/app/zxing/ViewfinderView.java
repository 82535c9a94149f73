/*
 * Draws the scan overlay on top of the camera preview. Everything outside CameraManager's framing
 * rectangle is darkened with a translucent mask, and green L-shaped marks are drawn at the
 * rectangle's four corners. Nothing is drawn until setCameraManager has been called.
 * drawViewfinder only invalidates the view, so the next onDraw reads the current rectangle.
 */
package com.braravan.clinic.app.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.braravan.clinic.app.zxing.camera.CameraManager;

/**
 * 覆盖在相机预览上的取景框：扫描框外为半透明遮罩，扫描框四角画边角线
 */
public final class ViewfinderView extends View {

    /**
     * Black at alpha 0x60, which is 96 of 255 or roughly 38% opacity.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.GREEN;

    private final Paint paint;
    private final int cornerLength;
    private final int cornerWidth;
    private CameraManager cameraManager;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = context.getResources().getDisplayMetrics().density;
        // Corner sizes are given in dp and converted to pixels, truncated by the cast; at density
        // 3 they are 48 px long and 12 px thick.
        cornerLength = (int) (16 * density);
        cornerWidth = (int) (4 * density);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * 重画取景框
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        // 扫描框外的遮罩
        paint.setColor(MASK_COLOR);
        // The top and bottom strips span the full width, while the side strips span only the
        // frame's height, so the strips never overlap and the frame itself stays uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 四个角
        paint.setColor(CORNER_COLOR);
        // Each corner is two rectangles drawn inside the frame edges: a horizontal bar
        // cornerLength by cornerWidth and a vertical bar cornerWidth by cornerLength.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
    }
}
