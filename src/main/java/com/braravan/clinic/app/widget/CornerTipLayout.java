package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * FrameLayout with a small tip label drawn over its top-left corner, e.g. a hospital level on the
 * hospital's picture. No label is drawn while the tip text is empty.
 */
public class CornerTipLayout extends FrameLayout {

    private static final int TIP_COLOR = 0xFFFF6602;

    private String tipContent;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CornerTipLayout(Context context) {
        this(context, null);
    }

    public CornerTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        backgroundPaint.setColor(TIP_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * The tip text; null or empty hides the tip.
     */
    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (TextUtils.isEmpty(tipContent)) {
            return;
        }
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(tipContent);
        float height = metrics.descent - metrics.ascent + padding;
        float radius = height / 2;
        rect.set(0, 0, textWidth + padding * 2, height);
        // Square top-left corner, rounded bottom-right corner.
        path.reset();
        path.addRoundRect(rect, new float[]{0, 0, 0, 0, radius, radius, 0, 0}, Path.Direction.CW);
        canvas.drawPath(path, backgroundPaint);
        canvas.drawText(tipContent, padding, padding / 2 - metrics.ascent, textPaint);
    }
}
