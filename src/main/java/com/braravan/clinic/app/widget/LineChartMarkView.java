/*
 * Chart marker that shows the highlighted entry's y value, with two decimals or as a whole number,
 * in a text label centred above the point. Entries of type ColoredEntry also carry their own label
 * background, swapped in each time the marker refreshes.
 */
package com.braravan.clinic.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.utils.BigDecimalUtils;

public class LineChartMarkView extends MarkerView {

  private TextView markText;
  private boolean integerValue = false;

  /**
   * Constructor. Sets up the MarkerView with a custom layout resource.
   *
   * @param context
   * @param chart the chart this MarkerView is attached to
   */
  public LineChartMarkView(Context context, LineChart chart) {
    super(context, R.layout.view_line_chart_mark);
    markText = (TextView) findViewById(R.id.tv_mark_text);
    // Links the marker to the chart so the library can use the chart when placing it.
    setChartView(chart);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  private void setContentBackGroud(Drawable drawable) {
    // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      markText.setBackground(drawable);
    } else {
      markText.setBackgroundDrawable(drawable);
    }
  }

  @Override
  public MPPointF getOffset() {
    MPPointF offset = super.getOffset();
    // Centres the marker horizontally and lifts it 20 px above the point; a 100 by 40 marker gets
    // offset (-50, -60).
    offset.x = -getMeasuredWidth() / 2;
    offset.y = -getMeasuredHeight() - 20;
    return offset;
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    // Formatted first, then replaced in integer mode, where the cast truncates: 3.7 shows as "3"
    // and -2.9 as "-2".
    String value = BigDecimalUtils.formatDouble(2, e.getY());
    if (integerValue) {
      value = String.valueOf((int) (e.getY()));
    }

    markText.setText(value);

    // Plain entries keep whatever background the label last had, which may come from an earlier
    // ColoredEntry.
    if (e instanceof ColoredEntry) {
      setContentBackGroud(((ColoredEntry) e).getMarkViewBackground());
    }

    // Called after the text is set so the library measures and lays out the marker with the new
    // content.
    super.refreshContent(e, highlight);
  }

  public void setContentBackground(int resId) {
    markText.setBackgroundResource(resId);
  }

  /**
   * 是否以整数显示数值
   */
  public void setIsIntegerValue(boolean isIntegerValue) {
    integerValue = isIntegerValue;
  }

  /**
   * Entry that adds a per-point marker background; any Drawable, including null, is stored as
   * given.
   */
  public static class ColoredEntry extends Entry {

    private Drawable markViewBackground;

    public ColoredEntry(float x, float y, Drawable markViewBackground) {
      super(x, y);
      this.markViewBackground = markViewBackground;
    }

    public Drawable getMarkViewBackground() {
      return markViewBackground;
    }
  }
}
