/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each data set as a line (straight or smoothed) over x, with the grid, axis lines, x labels
 * from the x axis formatter, y labels, fill, circles and value texts as set. A touch selects the
 * nearest value of a highlight-enabled set and shows the marker there.
 */
public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mScaleEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] mXRange = {0f, 1f};
    private float[] mYRange = {0f, 1f};

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Pinch zoom is not drawn by this stand-in; the flag is kept.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    private float px(RectF rect, float x) {
        return rect.left + (x - mXRange[0]) / (mXRange[1] - mXRange[0]) * rect.width();
    }

    private float py(RectF rect, float y) {
        return rect.bottom - (y * mPhaseY - mYRange[0]) / (mYRange[1] - mYRange[0]) * rect.height();
    }

    private RectF layoutContent() {
        float labelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? mXAxis.getTextSize() + Utils.convertDpToPixel(mXAxis.getYOffset()) : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        Paint p = new Paint();
        p.setTextSize(mAxisLeft.getTextSize());
        float leftLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                ? p.measureText(mAxisLeft.getFormattedLabel(mYRange[1])) + Utils.convertDpToPixel(5f) : 0f;
        p.setTextSize(mAxisRight.getTextSize());
        float rightLabels = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()
                ? p.measureText(mAxisRight.getFormattedLabel(mYRange[1])) + Utils.convertDpToPixel(5f) : 0f;
        float margin = Utils.convertDpToPixel(10f);
        return contentRect(leftLabels + margin, (bottom ? 0f : labelHeight) + margin,
                rightLabels + margin, (bottom ? labelHeight : 0f) + margin);
    }

    private void computeRanges() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        mXRange = new float[]{xMin, xMax};
        // The y range always takes in zero and comes from the left axis for every set, whatever
        // axis a set depends on. MPAndroidChart instead scales each set by its own axis, from the
        // data minimum and maximum.
        mYRange = mAxisLeft.range(Math.min(0f, mData.getYMin()), mData.getYMax());
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeRanges();
        RectF rect = layoutContent();
        drawAxes(canvas, rect);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, rect, mData.getDataSets().get(i), i);
        }
        if (mHighlight != null && mHighlightEntry != null) {
            ILineDataSet set = mHighlight.getDataSetIndex() < mData.getDataSetCount()
                    ? mData.getDataSets().get(mHighlight.getDataSetIndex()) : null;
            if (set != null) {
                // Only a vertical highlight line of a fixed 0.5 dp is drawn. MPAndroidChart also
                // draws a horizontal line by default and uses the set's highlight line width.
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setPathEffect(null);
                mPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                mPaint.setColor(set.getHighLightColor());
                float x = px(rect, mHighlightEntry.getX());
                canvas.drawLine(x, rect.top, x, rect.bottom, mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF rect) {
        mPaint.setStyle(Paint.Style.STROKE);
        int labels = mAxisLeft.getLabelCount();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setStrokeWidth(mAxisLeft.getGridLineWidth());
            mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            for (int i = 0; i < labels; i++) {
                float y = rect.bottom - rect.height() * i / (labels - 1);
                canvas.drawLine(rect.left, y, rect.right, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextSize(mAxisLeft.getTextSize());
            text.setColor(mAxisLeft.getTextColor());
            text.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < labels; i++) {
                float value = mYRange[0] + (mYRange[1] - mYRange[0]) * i / (labels - 1);
                float y = rect.bottom - rect.height() * i / (labels - 1);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), rect.left - Utils.convertDpToPixel(5f), y, text);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setPathEffect(null);
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, mPaint);
        }
        // The right axis gets only its axis line here, never grid lines or labels, unlike
        // MPAndroidChart, which draws right-axis labels when they are enabled.
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setPathEffect(null);
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, mPaint);
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? rect.bottom : rect.top;
        int first = (int) Math.ceil(mXRange[0]);
        int last = (int) Math.floor(mXRange[1]);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(mXAxis.getTextSize());
        text.setColor(mXAxis.getTextColor());
        text.setTextAlign(Paint.Align.CENTER);
        // Labels are thinned out so that they do not overlap.
        float widest = Math.max(1f, text.measureText(mXAxis.getFormattedLabel(last)) + Utils.convertDpToPixel(4f));
        int step = Math.max(1, (int) Math.ceil(widest / (rect.width() / Math.max(1, last - first))));
        // X labels and grid lines fall only on whole-number x values, thinned so they do not
        // overlap. MPAndroidChart spaces them by the axis label count instead.
        for (int x = first; x <= last; x += step) {
            float cx = px(rect, x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                canvas.drawLine(cx, rect.top, cx, rect.bottom, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float offset = Utils.convertDpToPixel(mXAxis.getYOffset());
                float ty = bottom ? axisY + offset + mXAxis.getTextSize() : axisY - offset;
                canvas.drawText(mXAxis.getFormattedLabel(x), cx, ty, text);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setPathEffect(null);
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(rect.left, axisY, rect.right, axisY, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, RectF rect, ILineDataSet set, int index) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        Path path = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(rect, e.getX());
            float y = py(rect, e.getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Both control points sit at the midpoint x between the two values, so the set's
                // cubic intensity plays no part, unlike MPAndroidChart.
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(prevX, rect.bottom);
            fill.lineTo(px(rect, set.getEntryForIndex(0).getX()), rect.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(rect, e.getX());
            float y = py(rect, e.getY());
            if (set.isDrawCirclesEnabled()) {
                float r = Utils.convertDpToPixel(set.getCircleRadius());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white and half the circle radius, ignoring the set's hole
                    // colour and hole radius that MPAndroidChart uses.
                    mPaint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, r / 2f, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(formatValue(set, e, e.getY(), index), x, y - Utils.convertDpToPixel(5f), mValuePaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight, Entry entry) {
        RectF rect = mViewPortHandler.getContentRect();
        return new float[]{px(rect, entry.getX()), py(rect, entry.getY())};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            RectF rect = mViewPortHandler.getContentRect();
            float best = Float.MAX_VALUE;
            Highlight highlight = null;
            Entry entry = null;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSets().get(s);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(px(rect, e.getX()) - event.getX())
                            + Math.abs(py(rect, e.getY()) - event.getY()) / 4f;
                    if (d < best) {
                        best = d;
                        entry = e;
                        highlight = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            // Touching the selected value again reselects it rather than clearing it, unlike
            // MPAndroidChart, where a tap on the same value removes the selection.
            highlightValue(highlight, entry);
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
