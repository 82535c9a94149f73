/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain View that keeps its data and draws it on a Canvas. Subclasses draw the data itself;
 * this class keeps the settings, the no-data text, the description, the selected value with its
 * marker, and the animation phase.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Takes in changes made to the data after setData.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /**
     * Extra space around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setMarkerView(MarkerView marker) {
        setMarker(marker);
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkers = enabled;
    }

    /**
     * Grows the chart in over the given times (ms): x (how much of the data is drawn) and y (the
     * height of the values) run from 0 to 1 along their easing curves.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
                          Easing.EasingOption easingY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(Easing.getEasingFunctionFromOption(easingX));
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.setInterpolator(Easing.getEasingFunctionFromOption(easingY));
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorX.start();
        animatorY.start();
    }

    /**
     * The selected value, or null.
     */
    public Highlight getHighlighted() {
        return mHighlight;
    }

    /**
     * Selects the entry of the data set (null clears the selection).
     */
    public void highlightValue(Highlight highlight, Entry entry) {
        mHighlight = highlight;
        mHighlightEntry = entry;
        invalidate();
    }

    /**
     * Works out the content area: the view less padding and the extra offsets.
     */
    protected RectF contentRect(float extraLeft, float extraTop, float extraRight, float extraBottom) {
        RectF rect = mViewPortHandler.getContentRect();
        rect.set(getPaddingLeft() + Utils.convertDpToPixel(mExtraLeft) + extraLeft,
                getPaddingTop() + Utils.convertDpToPixel(mExtraTop) + extraTop,
                getWidth() - getPaddingRight() - Utils.convertDpToPixel(mExtraRight) - extraRight,
                getHeight() - getPaddingBottom() - Utils.convertDpToPixel(mExtraBottom) - extraBottom);
        return rect;
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /**
     * The text of a drawn value: the data set's formatter, else the value itself.
     */
    protected String formatValue(IDataSet<? extends Entry> set, Entry e, float value, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
        }
        return String.valueOf(value);
    }

    protected abstract void drawData(Canvas canvas);

    /**
     * The point (pixels) of the selected value, or null when nothing is drawn for it.
     */
    protected abstract float[] getMarkerPosition(Highlight highlight, Entry entry);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawData(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText().length() > 0) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextSize(mDescription.getTextSize());
            p.setColor(mDescription.getTextColor());
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - Utils.convertDpToPixel(8f),
                    getHeight() - getPaddingBottom() - Utils.convertDpToPixel(8f), p);
        }
        if (mMarker != null && mDrawMarkers && mHighlight != null && mHighlightEntry != null) {
            float[] pos = getMarkerPosition(mHighlight, mHighlightEntry);
            if (pos != null) {
                mMarker.refreshContent(mHighlightEntry, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }
}
