/*
 * Shows a ranked list of HorizontalChartBarBean items as rows inflated from a layout, each with a
 * rank, a name, a formatted value and a bar. setChartData or refreshData replaces all the rows.
 * Each row's holder fills its views from chartData at its index. For positive values, the holder
 * waits for the row's first layout and then sizes the bar as value divided by maxValue times the
 * container width, no narrower than minFactor of that width. setMaxValue must be called before
 * those layouts fire, because the listener reads it then.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.HorizontalChartBarBean;
import com.braravan.clinic.app.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HorizontalChartBarRank extends LinearLayout {
    public static final String TAG = HorizontalChartBarRank.class.getSimpleName();
    private Context context;
    /**
     * Scale for bar fractions, set by setMaxValue as maxValue times factor.
     */
    private float maxValue;
    private List<String> yMarkers;
    /**
     * Formats to one decimal place; for example, 12.34 shows as "12.3".
     */
    private DecimalFormat decimalFormat;
    @BindColor(R.color.common_match_cold_green)
    int common_border_line;
    private List<HorizontalChartBarBean> chartData;
    /**
     * Smallest bar width, as a share of the row container's width.
     */
    private float minFactor = 0.2f;  //按比例

    public HorizontalChartBarRank(Context context) {
        // The shorter constructors chain to the three-argument one, so init runs once for every
        // form.
        this(context, null);
    }


    public HorizontalChartBarRank(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalChartBarRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        decimalFormat = new DecimalFormat("##0.0");
    }


    private void bindItems(List<HorizontalChartBarBean> bean) {
        // Null or empty data shows the no-data layout in place of rows.
        if (bean == null || bean.size() == 0) {
            showNoData();
        } else {
            LinearLayout.LayoutParams paramstem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < bean.size(); i++) {
                // The row is inflated with no parent, so only paramstem decides how it sits in
                // this view; one params object serves every row.
                LinearLayout cl_container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_horizontalbar_rank, null, false);
                HorizontalBarViewHolder holder = new HorizontalBarViewHolder(cl_container);
                // bind reads this.chartData by index, not the argument, so it relies on callers
                // passing that same list.
                holder.bind(i);
                addView(cl_container, paramstem);
            }
        }
    }

    public void showNoData() {
        // Clears the rows first, so the no-data view stands alone and fills the chart.
        removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        View noDataView = LayoutInflater.from(context).inflate(R.layout.item_custom_chartbar_nodata, null);
        addView(noDataView, params);
    }

    /**
     * Does the same as setChartData.
     */
    public void refreshData(List<HorizontalChartBarBean> chartData) {
        this.chartData = chartData;
        removeAllViews();
        bindItems(this.chartData);
    }


    public void setChartData(List<HorizontalChartBarBean> chartData) {
        this.chartData = chartData;
        removeAllViews();
        bindItems(this.chartData);
    }

    public void setMaxValue(float maxValue, float factor) {
        // For example, maxValue 50 and factor 1.2 give 60, so a value of 30 fills half the
        // container.
        float maxItrm = maxValue * factor;
        this.maxValue = maxItrm;
    }
    public void setMinFactor(float minFactor) {
        // A new layout is requested only when the value differs.
        if (this.minFactor != minFactor) {
            requestLayout();
        }
        this.minFactor = minFactor;
    }

    public void setYMarkeList(List<String> yMarkeList) {
        this.yMarkers = yMarkeList;
    }




    class HorizontalBarViewHolder {
        @BindView(R.id.iv_item_order)
        TextView ivItemOrder;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.view_value)
        View viewValue;
        @BindView(R.id.ll_item_container)
        LinearLayout llItemContainer;
        @BindView(R.id.tv_item_value)
        TextView tvItemValue;
        @BindView(R.id.iv_item_no_rank)
        ImageView noRank;

        public HorizontalBarViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            final HorizontalChartBarBean bean = chartData.get(position);
            // A null entry leaves its row as it was inflated.
            if (bean == null) {
                return;
            }
            //排名
            float value = bean.getValue();
            // Nonzero values show the rank text and hide the no-rank image; zero hides the rank
            // text and shows the image.
            if (value != 0) {
                ivItemOrder.setText(bean.getRank());
                noRank.setVisibility(View.INVISIBLE);
            } else {
                ivItemOrder.setVisibility(View.INVISIBLE);
                noRank.setVisibility(View.VISIBLE);
            }
            //名称
            tvItemName.setText(bean.getName());
            //value
            final float barValue = bean.getValue();
            // Integer values are truncated, so 7.9 shows as "7"; other values use the one-decimal
            // format.
            if (bean.getValueType() == HorizontalChartBarBean.VALUEOFINT) {
                tvItemValue.setText(String.valueOf((int) barValue));
            } else {
                tvItemValue.setText(String.valueOf(decimalFormat.format(barValue)));
            }


            // Zero or negative values get no bar sizing, so the bar keeps its layout width.
            if (barValue > 0) {
                ViewTreeObserver vto = llItemContainer.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        float precent = 1.0F * barValue / maxValue;
                        // Removing the listener at once means the bar is sized on the first layout
                        // only.
                        llItemContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int parentWidth = llItemContainer.getMeasuredWidth();
                        float valueWidth = parentWidth * precent;
                        float minValueWidth = parentWidth * minFactor;
                        LogUtils.log(TAG, "precent="+precent +"totalWidth="+parentWidth+"valueWidth="+valueWidth+"minValueWidth="+minValueWidth);
                        // Example: a container of 800 px with minFactor 0.2 gives a 160 px
                        // minimum; value 10 of maxValue 100 gives 80 px, which is raised to 160.
                        if(minValueWidth >= valueWidth){
                            valueWidth = minValueWidth;
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) valueWidth, LayoutParams.WRAP_CONTENT);
                        viewValue.setLayoutParams(params);
                        llItemContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
}
