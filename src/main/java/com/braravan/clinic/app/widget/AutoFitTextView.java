/*
 * Shrinks the TextView's text size one pixel at a time until the text fits inside the padded
 * width, running after every draw. The size is only ever lowered, never raised again.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView {

    private Paint textPaint;
    private float textSize;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * availableWidth only acts as a guard against zero or negative widths. The actual fit check
     * uses the content width computed below.
     */
    private void fitTextToWidth(String str, int availableWidth) {
        if (str == null) {
            return;
        }
        if (availableWidth <= 0) {
            return;
        }

        textPaint = new Paint();
        textPaint.set(getPaint());

        // Padding is taken off, so the text must fit in the content area. For example, with a
        // width of 220 and padding of 10 on each side, the limit is 200.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float[] widths = new float[str.length()];

        Rect bound = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), bound);

        int width = bound.width();
        textSize = getTextSize();

        // The first width comes from the text bounds, and later widths come from measureText,
        // rounded up. The loop stops once the text fits or the size reaches 1px, so very long text
        // ends at 1px even if it still overflows.
        while (width > contentWidth && textSize > 1) {
            textSize--;
            textPaint.setTextSize(textSize);
            width = (int) Math.ceil(textPaint.measureText(str));
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fitTextToWidth(getText().toString(), getWidth());
    }

}
