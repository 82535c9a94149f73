/*
 * A scrollable horizontal bar chart with one row per label, each holding a coloured bar scaled to
 * its value and a rounded label at the bar's end, followed by a colour legend. setData stores the
 * arrays and the largest value. It renders at once if the view has a width; otherwise it clears
 * laidOut so that the global layout listener renders on the first pass with a width. Each render
 * rebuilds all rows, slides bars and labels in from the left, then appends a vertical or tag-style
 * legend.
 */
package com.braravan.clinic.app.widget.charts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.adapter.BaseListAdapter;
import com.braravan.clinic.app.utils.StringUtils2;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带图例的水平柱状图
 * 具备滑动功能
 */
public class HorizontalBarChartWithLegend extends NestedScrollView {

    public enum LegendType {
        LEGEND_HOR, LEGEND_VER
    }

    Context context;
    private LinearLayout container;
    private int legendSize = 22; // dp 每个柱条的高度
    String[] legendTexts;
    LegendType legendType;
    private int barBackgroundColor = getResources().getColor(R.color.colorLlbackround);

    private int barTopMargin= 21; //dp
    private int barTextSize = 14;
    String[] labels;
    float[] values;
    int[] colors;
    int chartWidth;
    /**
     * The largest value, never below 1; bar widths are scaled against it.
     */
    float maxValue;
    private long animationDuration = 1500; // 动画执行时间

    private int legendVerMargin = 15;//dp 纵向排列的图例间距

    private int legendGap = 9; //dp
    private int legendTextSize = 14;
    private int legendTextColor = getResources().getColor(R.color.colorYMarkerTextView);
    private int legendGapLeft = 7; // dp 图例小圆点右边的间隔
    private int legendTopMargin = 39; //dp 图例距离上面的高度
    int strokeWidth =1;
    int  cornerRadius = 3;//dp
    int legendFillColor = Color.WHITE;

    /**
     * Starts true, so the layout listener does nothing until setData defers a render by setting it
     * to false.
     */
    boolean laidOut = true;
    /**
     * The fraction of the view width taken by a bar whose value equals maxValue.
     */
    float barWidthRatio = 0.83f;

    float paddingTop = 0;
    float paddingRight = 0;
    float paddingLeft = 0;
    float paddingBottom =0;
    /**
     * Without attributes the padding fields keep their zero defaults.
     */
    public HorizontalBarChartWithLegend(Context context) {
        super(context);
        this.context = context;
        initContainer();
    }


    /**
     * readAttributes loads the padding before calling initContainer, so the container gets the
     * padding set in XML.
     */
    public HorizontalBarChartWithLegend(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public HorizontalBarChartWithLegend(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Hands the prebuilt legend views to TagCloudLayout as they are. convertView is ignored, so
     * each position always returns the same view object.
     */
    class LegendAdapter extends BaseListAdapter<View> {

        public LegendAdapter(Context context, List<View> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return data.get(position);
        }
    }

    /**
     * 创建文字图例
     * @param hidden 是否单行显示并省略超出的文字
     */
    private TextView createLegendText(String txt, boolean hidden) {
        TextView textView = new TextView(context);
        if (hidden) {
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, legendTextSize);
        textView.setTextColor(legendTextColor);
        textView.setText(txt);
        return textView;
    }

    private void animateTranslation(View target, int barWidth, float z) {
        // Slides the view from one bar width left of its start to z. Callers pass the view's
        // current translationX, so the view ends where it was.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "translationX", -barWidth, z);
        anim.setDuration(animationDuration);
        anim.start();
    }

    private void initContainer() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        this.addView(container);
        container.setPadding((int)paddingLeft,(int)paddingTop,(int)paddingRight,(int)paddingBottom);
        // The listener stays registered and renders only when a deferred render is pending and the
        // width is known. Setting laidOut first keeps the layout passes triggered by renderBars
        // from rendering again.
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getWidth() > 0 && !laidOut) {
                            laidOut = true;
                            renderBars();
                        }
                    }
                });
    }

    // render charts
    private void renderBars() {
        // Missing labels, values or colours empty the chart instead of drawing it. legendTexts may
        // still be null, which skips only the legend.
        if (labels == null || values == null || labels.length == 0
                || values.length == 0 || colors == null) {
            container.removeAllViews();
            return;
        }
        // The full width of the scroll view; the container's padding is not subtracted.
        chartWidth = getWidth();

        container.removeAllViews();
        float barFullWidth = chartWidth * barWidthRatio;
        for (int i = 0; i < labels.length; i++) {
            // horizontal container
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(barBackgroundColor);

            // for bars and labels
            FrameLayout frameLayout = new FrameLayout(context);

            // bars
            int barWidth = (int)((barFullWidth / maxValue ) * values[i % values.length]);
            // Bar width is the value scaled against maxValue. With a 1000px view, maxValue 50 and
            // value 20, it is 830 / 50 × 20 = 332px. Values and colours wrap with i % length when
            // they are shorter than labels. A height of -1 is MATCH_PARENT.
            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(barWidth,-1);

            View view = new View(context);
            if (colors != null) {
                view.setBackgroundColor(colors[i % colors.length]);
            }
            // The frame wraps the bar plus this 10dp margin. So the right-aligned label ends 10dp
            // past the bar's end, unless the label is wider than that.
            barParams.rightMargin = StringUtils2.dp2px(context, 10);

            frameLayout.addView(view, barParams);

            // labels
            TextView textView = new TextView(context);
            textView.setText(labels[i]);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            if (colors != null) {
                textView.setTextColor(colors[i % colors.length]);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, barTextSize);
            textView.setMaxLines(1);
            textView.setBackgroundDrawable(createLabelBackground());
            textView.setEllipsize(TextUtils.TruncateAt.END);
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,-1);
            textParams.gravity= Gravity.RIGHT;
            textView.setPadding(StringUtils2.dp2px(context,7),0,StringUtils2.dp2px(context,7),0);
            frameLayout.addView(textView, textParams);
            linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            // Each row fills the width, is legendSize dp tall and sits barTopMargin dp below the
            // row before it.
            LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StringUtils2.dp2px(context, legendSize));
            horizontalParams.topMargin = StringUtils2.dp2px(context,barTopMargin);

            container.addView(linearLayout, horizontalParams);
            // The bar and its label get the same offset and duration, so they move together.
            animateTranslation(view, barWidth, view.getTranslationX());
            animateTranslation(textView, barWidth, textView.getTranslationX());
        }
        // The legend goes into the same container, after the last bar row.
        renderLegend();
    }

    private void renderLegend() {
        // LEGEND_VER picks the vertical list; every other value, null included, picks the tag
        // layout.
        if (legendTexts == null) return;
        if (legendType == LegendType.LEGEND_VER) {
            renderVerticalLegend();
        } else {
            renderTagLegend();
        }
    }

    private void renderTagLegend() {
        List<View> tagViews = new ArrayList<View>();
        for (int i = 0; i < legendTexts.length; i++) {
            // This local container shadows the field only inside the loop. The addView after the
            // loop uses the field.
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER_VERTICAL);

            View colorView = new View(context);
            int legendSizeDp = StringUtils2.dp2px(context, legendGap);
            LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(legendSizeDp, legendSizeDp);
            lP.setMargins(0, 0, StringUtils2.dp2px(context, legendGapLeft), 0);
            // Replaces the left margin set just above with 10 raw pixels, not dp.
            lP.leftMargin = 10;
            container.addView( colorView, lP);
            colorView.setBackgroundColor(colors[i % colors.length]);
            // A white chip with a 1dp border and 3dp corners in the series colour.
            container.setBackgroundDrawable(createColorBackground(colors[i%colors.length]));

            container.addView(createLegendText(legendTexts[i], true));
            container.setPadding(StringUtils2.dp2px(context,7),StringUtils2.dp2px(context,3),StringUtils2.dp2px(context,7),StringUtils2.dp2px(context,3));

            tagViews.add(container);
        }
        // The layout's root must be a TagCloudLayout for this cast. It is inflated without a
        // parent, so the LayoutParams below set its size.
        TagCloudLayout tagLayout = (TagCloudLayout) LayoutInflater.from(context).inflate(R.layout.item_chain_statics, null);
        LegendAdapter adapter = new LegendAdapter(context, tagViews);
        tagLayout.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = StringUtils2.dp2px(context,legendTopMargin);
        container.addView(tagLayout, layoutParams);
    }

    private void renderVerticalLegend() {
        // Uses colors[i % colors.length], so legend entries beyond the number of colours reuse
        // colours from the start.
        for (int i = 0; i < legendTexts.length; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            View view = new View(context);
            view.setBackgroundColor(colors[i % colors.length]);
            int legendSizeDp = StringUtils2.dp2px(context, legendGap);
            LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(legendSizeDp, legendSizeDp);
            lP.rightMargin = StringUtils2.dp2px(context, legendGapLeft);
            linearLayout.addView(view, lP);

            linearLayout.addView(createLegendText(legendTexts[i], false));

            LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            horizontalParams.topMargin = StringUtils2.dp2px(context,legendVerMargin);
            horizontalParams.rightMargin = StringUtils2.dp2px(context,legendVerMargin);
            // The first row is pushed down by legendTopMargin to set the legend apart from the
            // bars. Later rows use legendVerMargin.
            if (i == 0) {
                horizontalParams.topMargin = StringUtils2.dp2px(context,legendTopMargin);
            }

            container.addView(linearLayout,horizontalParams);
        }
    }

    private GradientDrawable createLabelBackground( ) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // A 30dp radius rounds the label's ends into a pill shape.
        drawable.setCornerRadius(StringUtils2.dp2px(context,30));

        return drawable;
    }

    private GradientDrawable createColorBackground(int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(legendFillColor);
        drawable.setCornerRadius(StringUtils2.dp2px(context,cornerRadius));
        drawable.setStroke(StringUtils2.dp2px(context, strokeWidth), borderColor);
        return drawable;
    }

    // clear the graph
    public void clear() {
        // Only removes the views. The stored data stays, and nothing is drawn again until setData
        // is called.
        container.removeAllViews();
    }

    // initialize attributes, read the padding attributes
    void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Reads the four padding dimensions in pixels and keeps the current value when an
            // attribute is absent. The TypedArray is then recycled.
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.charter_hor_with_legend);
            paddingTop = a.getDimension(R.styleable.charter_hor_with_legend_hor_padding_top,paddingTop);
            paddingRight = a.getDimension(R.styleable.charter_hor_with_legend_hor_padding_right,paddingRight);
            paddingLeft = a.getDimension(R.styleable.charter_hor_with_legend_hor_padding_left,paddingLeft);
            paddingBottom = a.getDimension(R.styleable.charter_hor_with_legend_hor_padding_bottom,paddingBottom);
            a.recycle();
        }
        // Runs even when attrs is null. So every constructor path calls initContainer exactly
        // once.
        initContainer();
    }

    /**
     * 需要设置数据初始化charter
     */
    public void setData(String[] labels, float[] values, int[] colors, String[] legend, LegendType legendType) {
        this.legendTexts = legend;
        this.labels = labels;
        this.values = values;
        this.legendType = legendType;
        this.colors = colors;
        // The maximum is taken only when both arrays exist. It starts at 1, so values at or below
        // 1 scale against 1, and an all-zero set does not divide by zero.
        if (labels != null && values != null) {
            maxValue = 1;
            for (int i = 0; i < this.values.length; i++) {
                if (values[i] > maxValue) {
                    maxValue = values[i];
                }
            }
        }

        // Renders now if the view is measured; otherwise the layout listener renders once a width
        // appears.
        if (getWidth() > 0) {
            laidOut = true;
            renderBars();
        } else {
            laidOut = false;
        }
    }

}
