/*
 * Draws a small red dot in the top-right corner of a TextView's padded area when an int flag turns
 * it on. The dot's radius is fixed in dp at construction, and each flag change redraws the view.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView with a red point drawn at its top right corner, e.g. for "new version" tips.
 */
public class RedTipTextView extends TextView {
    /**
     * setRedPointVisibility(1) shows the point, any other value (callers use 2) hides it.
     */
    private static final int RED_POINT_VISIBLE = 1;

    private boolean redPointVisible = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public RedTipTextView(Context context) {
        this(context, null);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        // Passes the platform's textViewStyle, so a view made this way is styled like an ordinary
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.RED);
        // 3dp in pixels, e.g. 9 at a density of 3. It is computed only here.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setRedPointVisibility(int visibility) {
        redPointVisible = visibility == RED_POINT_VISIBLE;
        // Redraws so onDraw sees the new flag at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPointVisible) {
            // The centre sits one radius in from the right and top padding edges, so the dot
            // touches that corner. With width 100, paddingRight 10 and radius 3, the centre x is
            // 87.
            canvas.drawCircle(getWidth() - getPaddingRight() - radius, getPaddingTop() + radius, radius, paint);
        }
    }
}
