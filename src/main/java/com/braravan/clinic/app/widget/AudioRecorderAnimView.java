/*
 * Draws a row of barCount filled bars with random heights and redraws itself every refreshInterval
 * milliseconds, which animates them like a level meter. Bar width and height come from
 * onSizeChanged. The redraw loop continues through postInvalidateDelayed.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.braravan.clinic.app.R;

public class AudioRecorderAnimView extends View {

    private Paint paint;
    private int barCount = 16;
    private int barWidth;
    private int barHeight;
    private int margin = 5;
    private int refreshInterval = 300;

    public AudioRecorderAnimView(Context context) {
        this(context, null);
    }

    public AudioRecorderAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.common_view_highlight_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < barCount; i++) {
            double percent = Math.random();
            // percent is in [0, 1), so top falls between 0 and barHeight. Each bar reaches from
            // that point down to the bottom edge, giving a height anywhere from near zero up to
            // the full view height.
            float top = (float) (barHeight * percent);
            // Bar i spans from margin + barWidth*i to barWidth*(i+1), so each bar is barWidth -
            // margin wide with a gap of margin before it. For a width of 165: barWidth = 160/16 =
            // 10, bar 0 spans 5 to 10, and bar 15 spans 155 to 160.
            float left = margin + barWidth * i;
            float right = barWidth * (i + 1);
            float bottom = barHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
        // Each draw queues the next invalidate, so the bars keep changing for as long as the view
        // is drawn.
        postInvalidateDelayed(refreshInterval);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        barHeight = getHeight();
        // Integer division drops the remainder. Until the first size change, barWidth and
        // barHeight are 0, so nothing visible is drawn.
        barWidth = (width - margin) / barCount;
    }
}
