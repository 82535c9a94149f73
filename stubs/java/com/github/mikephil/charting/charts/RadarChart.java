/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws the web (one spoke per entry, one ring per y axis label) and each data set as a polygon
 * on it, with the spoke labels from the x axis formatter and the value texts.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int spokes = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
        }
        if (spokes == 0) {
            return;
        }
        boolean labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(mXAxis.getTextSize());
        // Side labels stand a text size beyond the web, centred on their spoke: room for half the widest.
        float widest = 0f;
        for (int i = 0; labels && i < spokes; i++) {
            widest = Math.max(widest, text.measureText(mXAxis.getFormattedLabel(i)));
        }
        float offset = Utils.convertDpToPixel(mMinOffset);
        float sides = offset + (labels ? mXAxis.getTextSize() + widest / 2f : 0f);
        float ends = offset + (labels ? mXAxis.getTextSize() * 2f : 0f);
        RectF content = contentRect(sides, ends, sides, ends);
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f);
        float cx = content.centerX();
        float cy = content.centerY();
        float[] range = mYAxis.range(Math.min(0f, mData.getYMin()), mData.getYMax());
        float step = 360f / spokes;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(mWebLineWidth));
        for (int i = 0; i < spokes; i++) {
            double a = Math.toRadians(270f + step * i);
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a), mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(mInnerWebLineWidth));
        // The rings split the radius into labelCount − 1 equal steps, and no y axis labels are
        // drawn. The library draws one ring per computed y axis entry and also draws the y axis
        // labels unless they are disabled.
        int rings = mYAxis.getLabelCount() - 1;
        for (int r = 1; r <= rings; r++) {
            float rr = radius * r / rings;
            Path ring = new Path();
            for (int i = 0; i < spokes; i++) {
                double a = Math.toRadians(270f + step * i);
                float x = cx + rr * (float) Math.cos(a);
                float y = cy + rr * (float) Math.sin(a);
                if (i == 0) {
                    ring.moveTo(x, y);
                } else {
                    ring.lineTo(x, y);
                }
            }
            ring.close();
            canvas.drawPath(ring, mPaint);
        }

        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSets().get(s);
            Path path = new Path();
            float[][] points = new float[set.getEntryCount()][];
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                float rr = radius * (e.getY() * mPhaseY - range[0]) / (range[1] - range[0]);
                double a = Math.toRadians(270f + step * i * mPhaseX);
                float x = cx + rr * (float) Math.cos(a);
                float y = cy + rr * (float) Math.sin(a);
                points[i] = new float[]{x, y};
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    mValuePaint.setColor(set.getValueTextColor(i));
                    canvas.drawText(formatValue(set, e, e.getY(), s), points[i][0],
                            points[i][1] - Utils.convertDpToPixel(5f), mValuePaint);
                }
            }
        }

        // The spoke labels pass the spoke index i to getFormattedLabel. The library's x axis
        // formatter for a radar chart is likewise asked for values by spoke index.
        if (labels) {
            text.setColor(mXAxis.getTextColor());
            text.setTextAlign(Paint.Align.CENTER);
            float lr = radius + mXAxis.getTextSize();
            for (int i = 0; i < spokes; i++) {
                double a = Math.toRadians(270f + step * i);
                canvas.drawText(mXAxis.getFormattedLabel(i), cx + lr * (float) Math.cos(a),
                        cy + lr * (float) Math.sin(a) + mXAxis.getTextSize() / 2f, text);
            }
        }
    }
}
