/*
 * The constructor fixes the intrinsic size and a stroke Paint once. draw() rebuilds one reused
 * Path from the current bounds each time, so the arrow stretches to whatever bounds it is given.
 * setAlpha and setColorFilter change that shared paint and redraw.
 */
package com.braravan.clinic.app.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Right-pointing arrow (a chevron, ">") drawn in one colour, e.g. after a text to show it leads
 * somewhere. width and height are its size in dp; 0 takes the default of 6 x 11 dp.
 */
public class ArrowDrawable extends Drawable {

    private static final int DEFAULT_WIDTH_DP = 6;
    private static final int DEFAULT_HEIGHT_DP = 11;

    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowDrawable(int widthDp, int heightDp, int color) {
        // Converted to pixels once, using the system display metrics. At density 2 the default of
        // 6 x 11 dp gives 12 x 22 px, and a negative size also falls back to the default.
        this.width = dp(widthDp > 0 ? widthDp : DEFAULT_WIDTH_DP);
        this.height = dp(heightDp > 0 ? heightDp : DEFAULT_HEIGHT_DP);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Kept at 1 px or more, so a low-density screen still shows a line; 1.5 dp at density 2
        // gives 3 px.
        paint.setStrokeWidth(Math.max(1, dp(1.5f)));
    }

    private static int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        // The half-stroke inset keeps the round caps inside the bounds. With a 3 px stroke on 12 x
        // 22 px bounds at the origin, the points are (1.5, 1.5), (10.5, 11) and (1.5, 20.5).
        float inset = paint.getStrokeWidth() / 2;
        float left = getBounds().left + inset;
        float right = getBounds().right - inset;
        float top = getBounds().top + inset;
        float bottom = getBounds().bottom - inset;
        // The Path is reused between draws, so it must be cleared first.
        path.reset();
        path.moveTo(left, top);
        path.lineTo(right, (top + bottom) / 2);
        path.lineTo(left, bottom);
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the anti-aliased stroke is painted, so the rest of the bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
