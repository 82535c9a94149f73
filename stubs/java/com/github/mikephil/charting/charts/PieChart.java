/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the slices of the data set as parts of a circle (a ring when the hole radius is above 0),
 * each in its data set colour, with the value texts inside the slice or outside it on a value
 * line, and the entry labels.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawSlicesUnderHole = false;
    private boolean mDrawEntryLabels = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param percent hole radius in percent of the pie radius
     */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /**
     * The flag is stored but drawData never reads it: slices are always drawn whole and the white
     * hole is painted over them. In the library the flag decides whether slices are drawn beneath
     * the hole.
     */
    public void setDrawSlicesUnderHole(boolean enable) {
        mDrawSlicesUnderHole = enable;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total <= 0f) {
            return;
        }
        RectF box = circleBox();
        float radius = box.width() / 2f;
        float holeRadius = radius * mHoleRadiusPercent / 100f;
        float space = Utils.convertDpToPixel(set.getSliceSpace());
        float spaceAngle = radius > 0f ? (float) Math.toDegrees(space / radius) : 0f;
        float angle = 270f;
        float[] mid = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            float drawn = sweep > spaceAngle ? sweep - spaceAngle : sweep;
            canvas.drawArc(box, angle + (sweep - drawn) / 2f, drawn, true, mPaint);
            mid[i] = angle + sweep / 2f;
            angle += sweep;
        }
        // Only a plain white hole is drawn here, with no transparent circle around it and no
        // centre text, both of which the library can draw.
        if (holeRadius > 0f) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(box.centerX(), box.centerY(), holeRadius, mPaint);
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            double rad = Math.toRadians(mid[i]);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            String label = mDrawEntryLabels ? e.getLabel() : null;
            String value = set.isDrawValuesEnabled() ? formatValue(set, e, e.getValue(), 0) : null;
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mValuePaint.setColor(set.getValueTextColor(i));
            if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + set.getValueLinePart1Length());
                float x0 = box.centerX() + r1 * cos;
                float y0 = box.centerY() + r1 * sin;
                float x1 = box.centerX() + r2 * cos;
                float y1 = box.centerY() + r2 * sin;
                float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                if (value != null) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                    mPaint.setColor(set.getValueLineColor());
                    canvas.drawLine(x0, y0, x1, y1, mPaint);
                    canvas.drawLine(x1, y1, x2, y1, mPaint);
                    mValuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(value, x2, y1, mValuePaint);
                    mValuePaint.setTextAlign(Paint.Align.CENTER);
                }
                // Entry labels stay midway inside the slice here, even when values go outside on a
                // line. The library places entry labels by the data set's x value position.
                if (label != null && label.length() > 0) {
                    float r = (holeRadius + radius) / 2f;
                    canvas.drawText(label, box.centerX() + r * cos, box.centerY() + r * sin, mValuePaint);
                }
            } else {
                float r = (holeRadius + radius) / 2f;
                float x = box.centerX() + r * cos;
                float y = box.centerY() + r * sin;
                if (value != null) {
                    canvas.drawText(value, x, y, mValuePaint);
                }
                if (label != null && label.length() > 0) {
                    canvas.drawText(label, x, y + mValuePaint.getTextSize(), mValuePaint);
                }
            }
        }
    }
}
