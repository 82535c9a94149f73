/*
 * Draws one row of weekday labels, each centred horizontally in a width / 7 column and vertically
 * in the view's height, all in one colour. The text size is scaled from sp on every draw, and
 * measuring falls back to a fixed size only under AT_MOST.
 */
package com.braravan.clinic.app.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class WeekDayView extends View {

    private String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private DisplayMetrics metrics;

    private Paint paint = new Paint();

    /**
     * 周几的颜色值
     */
    private int weekdayColor = Color.parseColor("#949494");

    /**
     * 周几的文字大小
     */
    private int weekTextSize = 12;


    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        metrics = getResources().getDisplayMetrics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        // weekTextSize is in sp: 12 at a scaledDensity of 3 gives 36px.
        paint.setTextSize(weekTextSize * metrics.scaledDensity);
        // Columns are width / 7 wide whatever the array length, so more than seven names run past
        // the right edge; integer division leaves any remainder pixels unused at the right.
        int dayWidth = width / 7;
        for (int i = 0; i < weekNames.length; i++) {
            String str = weekNames[i];
            int dayX = (i * dayWidth) + (dayWidth - (int) paint.measureText(str)) / 2;
            // The same baseline serves every label: half the height minus half of ascent plus
            // descent centres the text vertically.
            int dayY = (int) (height / 2 - ((paint.descent() + paint.ascent()) / 2));
            paint.setColor(weekdayColor);
            canvas.drawText(str, dayX, dayY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Under AT_MOST the size is 300dp by 30dp. EXACTLY and UNSPECIFIED keep the spec size.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = (int) (300 * metrics.density);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = (int) (30 * metrics.density);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * None of the setters invalidate; the new names, colour or size show on the next draw.
     */
    public void setWeekString(String[] weekNames) {
        this.weekNames = weekNames;
    }

    public void setmWeedayColor(int weedayColor) {
        this.weekdayColor = weedayColor;
    }

    public void setmWeekSize(int weekTextSize) {
        this.weekTextSize = weekTextSize;
    }
}
