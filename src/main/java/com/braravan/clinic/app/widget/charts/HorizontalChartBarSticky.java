/*
 * Lists HorizontalChartBarBean items as rows, each with a name, a value and a progress bar that is
 * sized while the row is bound, without waiting for layout. Binding row 0 sets maxBarWidth from
 * AppConstants.PageState.pageSize less 150dp. Each positive value then gets value over maxValue
 * times that width, no less than minFactor of it, so setMaxValue must come before setChartData.
 * The bar drawable comes from the layout attribute or a default, and each bar draws its own copy.
 */
package com.braravan.clinic.app.widget.charts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.session.AppConstants;
import com.braravan.clinic.app.bean.HorizontalChartBarBean;
import com.braravan.clinic.app.utils.StringUtils2;

import java.text.DecimalFormat;
import java.util.List;

public class HorizontalChartBarSticky extends LinearLayout {
    public static final String TAG = HorizontalChartBarSticky.class.getSimpleName();
    private List<String> yMarkers;
    private List<HorizontalChartBarBean> chartData;
    /**
     * Scale for bar widths, set by setMaxValue as maxValue times factor.
     */
    private float maxValue;
    private Context context;
    private Drawable progressDrawable;
    private DecimalFormat decimalFormat;
    /**
     * Built on the first showNoData call and reused after that.
     */
    private TextView noDataView;
    @BindColor(R.color.color_43cdee)
    int lineChartColor;
    /**
     * Widest bar in pixels, shared by all rows and recomputed each time row 0 binds.
     */
    private int maxBarWidth;
    /**
     * Smallest bar width, as a share of maxBarWidth.
     */
    private float minFactor = 0.2F;


    public HorizontalChartBarSticky(Context context) {
        this(context,null);
    }

    public HorizontalChartBarSticky(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public HorizontalChartBarSticky(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Index 0 of the HorizontalChartBarSticky styleable is the bar drawable; without it the
        // finance default is used. Each bar draws its own copy of this Drawable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HorizontalChartBarSticky);
        progressDrawable = array.getDrawable(0);
        if(progressDrawable == null){
            progressDrawable = getResources().getDrawable(R.drawable.bg_horizontalbar_text_finance);
        }
        // The array is recycled once the drawable is read; init then sets the orientation and the
        // number format.
        array.recycle();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);

        decimalFormat = new DecimalFormat("##0.0");
    }


    private void bindItems(List<HorizontalChartBarBean> bean) {
        // Null or empty data calls showEmpty instead of inflating rows.
        if (bean == null || bean.size() == 0) {
            showEmpty();
        } else {
            LinearLayout.LayoutParams paramstem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < bean.size(); i++) {
                LinearLayout cl_container = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_horizontalbar_text_sticky, null, false);
                HorizontalBarViewHolder holder = new HorizontalBarViewHolder(cl_container);
                // bind runs before addView, so the width it writes into the row's layout params is
                // used on the row's first layout.
                holder.bind(i);
                addView(cl_container, paramstem);
            }
        }
    }

    public void showEmpty() {
    }

    public void showNoData(int textColor){
        // The text color is applied only when the view is first built; later calls reuse the view
        // as it is.
        if(noDataView == null) {
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.px80);
            noDataView = new TextView(getContext());
            noDataView.setGravity(Gravity.CENTER);
            noDataView.setPadding(padding,padding,padding,padding);
            noDataView.setText(R.string.common_is_no_data);
            noDataView.setTextColor(textColor);
            noDataView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }
        // removeAllViews also detaches the cached view, so adding it again does not fail because
        // it already has a parent.
        removeAllViews();
       addView(noDataView);
    }



    public void setChartData(List<HorizontalChartBarBean> chartData) {
        this.chartData = chartData;
        removeAllViews();
        bindItems(this.chartData);
    }

    /**
     * For example, maxValue 40 with factor 1.25 gives 50.
     */
    public void setMaxValue(float maxValue, float factor) {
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
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.view_progress)
        View viewProgress;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        public HorizontalBarViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            if(position==0){
                // Example: a pageSize of 1080 with 150dp as 450 px gives a maxBarWidth of 630 px.
                maxBarWidth = AppConstants.PageState.pageSize- StringUtils2.dip2px(context,150f);
            }
            final HorizontalChartBarBean bean = chartData.get(position);
            if (bean == null) {
                return;
            }
            //名称
            tvItemName.setVisibility(bean.getName()==null?View.GONE:View.VISIBLE);
            tvItemName.setText(bean.getName());
            //value
            final float barValue = bean.getValue();
            if (bean.getValueType() == HorizontalChartBarBean.VALUEOFINT) {
                tvValue.setText(String.valueOf((int) barValue));
            } else {
                tvValue.setText(String.valueOf(decimalFormat.format(barValue)));
            }
            tvValue.setVisibility(View.VISIBLE);

            if (barValue > 0) {
                // Example: value 25 of maxValue 100 at 630 px gives 157.5, cast to 157. The
                // minimum is 0.2 × 630 = 126, so a value of 5 (31.5 px) is raised to 126.
                float valueWidth = barValue / maxValue * maxBarWidth;
                float minValueWidth = maxBarWidth * minFactor;
                if(minValueWidth >= valueWidth){
                    valueWidth = minValueWidth;
                }
                // A drawable built from the constant state gives each bar its own bounds; without
                // a constant state, the one drawable is shared.
                viewProgress.setBackgroundDrawable(progressDrawable.getConstantState() != null ? progressDrawable.getConstantState().newDrawable(getResources()) : progressDrawable);
                viewProgress.setVisibility(View.VISIBLE);
                // The width is changed in place without setLayoutParams; this works because the
                // row is not yet laid out when bind runs.
                viewProgress.getLayoutParams().width = (int) valueWidth;
            } else {
                // Zero or negative values hide the bar and free its space.
                viewProgress.setVisibility(View.GONE);
            }
        }
    }
}
