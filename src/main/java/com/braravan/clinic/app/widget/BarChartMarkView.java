/*
 * An MPAndroidChart marker that shows the highlighted entry's Y value in a text view centred above
 * the touched point. The value can be shown truncated to an integer. If the entry is a
 * LineChartMarkView.ColoredEntry, the label background comes from that entry. The public
 * constructor inflates the layout and finds the text view that the other methods write to.
 */
package com.braravan.clinic.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.braravan.clinic.app.R;

public class BarChartMarkView extends MarkerView {
    private TextView valueText;
    private boolean integerValue;

    @Override
    public MPPointF getOffset() {
        MPPointF pointF = super.getOffset();
        // Shifting by half the measured width centres the marker horizontally, and shifting by the
        // full height plus 20px places its bottom 20px above the point.
        pointF.x = -getMeasuredWidth() / 2;
        pointF.y = -getMeasuredHeight() - 20;
        return pointF;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String string = String.valueOf(e.getY());
        if (integerValue) {
            // The int cast truncates toward zero: 3.9 shows as "3" and -2.7 shows as "-2".
            string = String.valueOf((int) e.getY());
        }
        valueText.setText(string);
        // Only ColoredEntry values change the background. Any other entry keeps whatever
        // background was set last.
        if (e != null && e instanceof LineChartMarkView.ColoredEntry) {
            setContentBackGroud(((LineChartMarkView.ColoredEntry) e).getMarkViewBackground());
        }
        super.refreshContent(e, highlight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setContentBackGroud(Drawable drawable) {
        // setBackground exists from JELLY_BEAN on. Older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            valueText.setBackground(drawable);
        } else {
            valueText.setBackgroundDrawable(drawable);
        }
    }

    public void setContentBackground(int backgroud) {
        valueText.setBackgroundResource(backgroud);
    }

    public void setIsIntegerValue(boolean integerValue) {
        this.integerValue = integerValue;
    }

    /**
     * This constructor never looks up valueText, so the setters and refreshContent need an
     * instance built with the public constructor.
     */
    protected BarChartMarkView() {
        super(null, 0);
    }

    public BarChartMarkView(Context context) {
        // The layout must contain a TextView with id tv_mark_text, which becomes valueText.
        super(context, R.layout.view_line_chart_mark);
        valueText = (TextView) findViewById(R.id.tv_mark_text);
    }
}
