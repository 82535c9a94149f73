/*
 * Draws a horizontal bar chart out of child views: each row is a padded label followed by a bar
 * whose width is the row's share of maxValue. setYMarkerArray and setMaxValue set the labels and
 * the scale. setChartBarValueArray then clears the rows and calls renderBars, which waits for the
 * next global layout so the measured width is known before any row is built. Labels and the
 * maximum are read only when that layout fires, so they must be set by then, with at least as many
 * labels as values. When the values or the labels are empty, a no-data layout is inflated instead
 * of rows.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class HorizontalChartBar extends LinearLayout {
    private Context context;
    /**
     * Text sizes are kept in pixels and applied with COMPLEX_UNIT_PX, so the sp defaults below are
     * converted once, in the constructor.
     */
    private float labelTextSize;
    private float valueTextSize;
    private float defaultLabelTextSize;
    private float defaultValueTextSize;
    private int labelGravity;
    private final int defaultValueBackground = R.drawable.bg_horizontalbar_text;
    private final int defaultBarBackground = R.drawable.bg_horizontalchart;
    private final int markerCount = 5;
    /**
     * Denominator for every bar fraction, set by setMaxValue; bars are sized against it, not
     * against the largest value in the list.
     */
    private int maxValue;
    private List<Integer> chartValues;
    private List<String> yMarkers;
    /**
     * True when the last value list was null or empty; either this flag or yMarkersEmpty sends
     * renderBars to the no-data view.
     */
    private boolean isEmpty;
    private boolean yMarkersEmpty;
    private int valueBackground;
    private int barBackground;
    private int defaultTextColor = WanjiaApplication.getAppContext().getResources().getColor(R.color.colorYMarkerTextView);
    private int valueTextColor = WanjiaApplication.getAppContext().getResources().getColor(R.color.colorWhite);
    /**
     * The one layout listener still waiting to build rows; it is kept so that a newer renderBars
     * call can drop it and rows are not built twice.
     */
    private ViewTreeObserver.OnGlobalLayoutListener pendingLayoutListener;



    /**
     * Only the marker list, the flags and the minimum fraction start here; text sizes and
     * backgrounds from attributes are read only by the two-argument constructor.
     */
    public HorizontalChartBar(Context context) {
        super(context);
        this.context = context;
        yMarkers = new ArrayList<>();
        this.isEmpty = true;
        this.yMarkersEmpty = true;
        this.noDataText = "暂无数据";
        minPercent = 0.08f;
    }


    public HorizontalChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        yMarkers = new ArrayList<>();
        this.isEmpty = true;
        this.yMarkersEmpty = true;
        this.noDataText = "暂无数据";
        minPercent = 0.08f;
        this.context = context;
        // 12sp and 16sp become pixels using the display metrics; they serve as fallbacks when the
        // layout gives no size.
        defaultLabelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, context.getResources().getDisplayMetrics());
        defaultValueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16F, context.getResources().getDisplayMetrics());
        // Indexes follow the Charter_YMarker styleable: 0 is the bar background, 1 the value
        // background, 2 the value text size, 3 the label text size and 4 the value text color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Charter_YMarker);
        labelTextSize = typedArray.getDimension(3, defaultLabelTextSize);
        labelTextSize = typedArray.getDimension(3, defaultLabelTextSize);
        valueTextColor = typedArray.getColor(4, valueTextColor);
        barBackground = typedArray.getResourceId(0, R.drawable.bg_horizontalchart);
        valueBackground = typedArray.getResourceId(1, R.drawable.bg_horizontalbar_text);
        valueTextSize = typedArray.getDimension(2, defaultValueTextSize);
        // The TypedArray goes back to the pool, so no attribute may be read from it after this.
        typedArray.recycle();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);

    }

    public HorizontalChartBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        yMarkers = new ArrayList<>();
        this.isEmpty = true;
        this.yMarkersEmpty = true;
        this.noDataText = "暂无数据";
        minPercent = 0.08f;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void renderBars(final List<Integer> chartValues) {
        // Drops a build still waiting from an earlier call; otherwise both listeners would add
        // their rows on the same layout pass.
        if (pendingLayoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(pendingLayoutListener);
        }
        pendingLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; the addView calls below trigger
                // further layouts that would otherwise build the rows again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int parentWidth = getMeasuredWidth();

                // Any one empty source means no rows; setNoData reaches this branch by passing
                // null.
                if (isEmpty || yMarkersEmpty || chartValues == null || chartValues.isEmpty()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    View noDataView = LayoutInflater.from(context).inflate(R.layout.item_custom_chartbar_nodata, null);
                    addView(noDataView, params);
                } else {
                    for (int i = 0; i < chartValues.size(); i++) {
                        LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        // Leaves a 10dp gap between rows, with none above the first.
                        if (i > 0) {
                            baseLayoutParams.topMargin = StringUtils2.dip2px(context, 10f);
                        }


                        LinearLayout baseLayout = new LinearLayout(context);
                        baseLayout.setOrientation(LinearLayout.HORIZONTAL);
                        baseLayout.setGravity(Gravity.CENTER_VERTICAL);
                        baseLayout.setPadding(0, 0, StringUtils2.dip2px(context, 16f), 0);


                        LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        labelParam.leftMargin = StringUtils2.dip2px(context, 14f);
                        TextView labelTextView = new TextView(context);
                        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
                        labelTextView.setGravity(labelGravity);
                        // Label i pairs with value i, so yMarkers needs at least
                        // chartValues.size() entries, or get throws IndexOutOfBoundsException.
                        String yLabelMarker = yMarkers.get(i);
                        labelTextView.setText(yLabelMarker);

                        baseLayout.addView(labelTextView, labelParam);

                        LinearLayout.LayoutParams valueParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        valueParam.leftMargin = StringUtils2.dip2px(context, 7f);
                        int itemValue = chartValues.get(i);
                        String showValue = String.valueOf(itemValue);


                        LinearLayout barlayout = new LinearLayout(context);
                        barlayout.setBackgroundDrawable(WanjiaApplication.getAppContext().getResources().getDrawable(barBackground));
                        barlayout.setOrientation(LinearLayout.VERTICAL);
                        // The listener returns false, so it does not consume the long press, but
                        // setting it makes nonzero bars long-clickable.
                        if (itemValue != 0) {
                            barlayout.setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    return false;
                                }
                            });
                        }


                        // Multiplying by 1.0f first keeps the division in float. Value 30 with
                        // maxValue 120 gives 0.25, while value 5 gives about 0.042, which is
                        // raised to minPercent (0.08 by default) so that small bars stay visible.
                        float precent = 1.0f * itemValue / maxValue * 1.0f;
                        if (precent <= minPercent) {
                            precent = minPercent;
                        }
                        //设置最大宽度为其它的padding

                        int maxBarWidth = parentWidth - (getPaddingRight() + StringUtils2.dip2px(context, 60f));
                        // maxBarWidth leaves room for the right padding plus 60dp; with a 1080 px
                        // width, no padding and 60dp as 180 px, it is 900 px, so a 0.25 bar is 225
                        // px wide. That width goes to the value text, so the text with its
                        // background forms the visible bar.
                        LinearLayout.LayoutParams singleBarParams = new LinearLayout.LayoutParams((int) (maxBarWidth * precent), LayoutParams.WRAP_CONTENT);
                        final TextView valueText = new TextView(context);
                        // Zero values get neither text nor background, leaving only an empty space
                        // of minimum width.
                        if (itemValue != 0) {
                            valueText.setText(showValue);
                            valueText.setBackgroundDrawable(WanjiaApplication.getAppContext().getResources().getDrawable(valueBackground));
                        }
                        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
                        valueText.setTextColor(valueTextColor);
                        // Right gravity puts the number at the bar's end, 4dp in from its edge.
                        valueText.setGravity(Gravity.RIGHT);
                        valueText.setPadding(0, 0, StringUtils2.dip2px(context, 4f), 0);
                        barlayout.addView(valueText, singleBarParams);
                        baseLayout.addView(barlayout, valueParam);
                        baseLayout.bringToFront();
                        baseLayout.setVisibility(View.VISIBLE);
                        addView(baseLayout, baseLayoutParams);
                    }

                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(pendingLayoutListener);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Asks for a new layout pass, which lets a pending renderBars listener run with the new
        // width.
        requestLayout();
    }

    /**
     * Records whether the list is empty, clears the old rows and schedules the rebuild; yMarkers
     * and maxValue are read later, when the layout fires.
     */
    public void setChartBarValueArray(List<Integer> chartValues) {
        if (chartValues == null || chartValues.size() == 0) this.isEmpty = true;
        else this.isEmpty = false;
        this.chartValues = chartValues;
        removeAllViews();
        renderBars(this.chartValues);
    }

    /**
     * Stores the scale rounded up: maxValue 95 with factor 0.8 gives 118.75, stored as 119, so the
     * largest bar fills about 80% of the bar width.
     */
    public void setMaxValue(int maxValue, float factor) {
        //Y轴最大值
        int ceilValue = (int) Math.ceil(maxValue * 1.0f / factor);
        this.maxValue = ceilValue;
    }

    /**
     * Smallest bar fraction; any fraction at or below it is raised to it. The default is 0.08.
     */
    private float minPercent;

    public void setMinPrecent(float minPercent) {
        this.minPercent = minPercent;
    }


    private String noDataText;

    /**
     * Marks the data as empty so that the next layout shows the no-data view, whatever labels are
     * set.
     */
    public void setNoData() {
        this.isEmpty = true;
        removeAllViews();
        renderBars(null);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /**
     * Left-pads each marker with two spaces per character it falls short of strLen, so the labels
     * line up. For example, strLen 4 and "ab" gives four spaces then "ab". Markers at or over
     * strLen get no padding. The padded markers replace those held before.
     */
    public void setYMarkerArray(List<String> yMarkers, int strLen) {
        //Y轴坐标
        if (yMarkers == null || yMarkers.size() == 0) this.yMarkersEmpty = true;
        else this.yMarkersEmpty = false;
        // The new labels replace those of an earlier load.
        this.yMarkers.clear();
        // Markers are copied into the view's own list, so later changes to the caller's list do
        // not reach the chart.
        if (!yMarkersEmpty) {
            int markLen = yMarkers.size();

            for (String marker : yMarkers) {
                int space = strLen - marker.length();
                StringBuilder spaceBuilder = new StringBuilder();
                while (space > 0) {
                    spaceBuilder.append("  ");
                    space--;
                }
                spaceBuilder.append(marker);
                this.yMarkers.add(spaceBuilder.toString());
            }
        }
    }

}
