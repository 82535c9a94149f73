/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
 * Written from the calls the app makes; only those members exist. Not the library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of the round charts: keeps the minimum offset around the circle and the rotation flag.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected float mMinOffset = 0f;
    protected boolean mRotateEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param minOffset space around the circle in dp
     */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /**
     * Turning by touch is not drawn by this stand-in; the flag is kept.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    /**
     * The square the circle is drawn in, centred in the content area.
     */
    protected RectF circleBox() {
        float offset = Utils.convertDpToPixel(mMinOffset);
        RectF content = contentRect(offset, offset, offset, offset);
        float size = Math.max(0f, Math.min(content.width(), content.height()));
        return new RectF(content.centerX() - size / 2f, content.centerY() - size / 2f,
                content.centerX() + size / 2f, content.centerY() + size / 2f);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight, Entry entry) {
        return null;
    }
}
