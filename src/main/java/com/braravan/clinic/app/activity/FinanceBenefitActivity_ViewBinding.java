/*
 * Connects FinanceBenefitActivity to its layout: the constructor looks up each annotated view by
 * id and casts it to the field's type, and throws if a view is missing. It attaches
 * DebouncingOnClickListener instances to the three range buttons, each calling onTimeTypeClick,
 * and resolves the color and string fields from resources. unbind reverses this by clearing the
 * view fields and detaching the listeners, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarSticky;

public class FinanceBenefitActivity_ViewBinding implements Unbinder {
    private FinanceBenefitActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View viewLastSevenDays;
    private View viewYesterday;
    private View viewLastThirtyDays;

    /**
     * Called through ButterKnife.bind(this) in the activity's onCreate, so every field it sets
     * exists before presenter callbacks or chart setup use them.
     */
    public FinanceBenefitActivity_ViewBinding(final FinanceBenefitActivity target, View source) {
        this.target = target;

        View view;
        target.tvLineChartNoData = Utils.findRequiredViewAsType(source, R.id.tv_linechart_no_data, "field 'tvLineChartNoData'", TextView.class);
        target.tvPieChartNoData = Utils.findRequiredViewAsType(source, R.id.tv_piechart_no_data, "field 'tvPieChartNoData'", TextView.class);
        target.tvFinanceToday = Utils.findRequiredViewAsType(source, R.id.tv_finance_today, "field 'tvFinanceToday'", TextView.class);
        target.tvFinanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_finance_total, "field 'tvFinanceTotal'", TextView.class);
        target.llChangeType = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'llChangeType'", LinearLayout.class);
        // This view is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_lastsevendays, "field 'tvLastsevendays' and method 'onTimeTypeClick'");
        target.tvLastsevendays = Utils.castView(view, R.id.tv_lastsevendays, "field 'tvLastsevendays'", TextView.class);
        viewLastSevenDays = view;
        // The debouncing listener ignores repeated taps in quick succession, so one tap requests a
        // range only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeTypeClick(p0);
            }
        });
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.hbcIncomeCategory = Utils.findRequiredViewAsType(source, R.id.hbc_income_category, "field 'hbcIncomeCategory'", HorizontalChartBarSticky.class);
        // The yesterday and thirty-day buttons have no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.tv_yesterday, "method 'onTimeTypeClick'");
        viewYesterday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeTypeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lastthirtydays, "method 'onTimeTypeClick'");
        viewLastThirtyDays = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeTypeClick(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors are read through ContextCompat, which also works on platform versions without
        // Context.getColor.
        target.colorDDDDDD = ContextCompat.getColor(context, R.color.color_dddddd);
        target.pieColorFirst = ContextCompat.getColor(context, R.color.color_f27295);
        target.pieColorSecond = ContextCompat.getColor(context, R.color.color_f6b662);
        target.pieColorThird = ContextCompat.getColor(context, R.color.color_43cdee);
        target.pieColorFourth = ContextCompat.getColor(context, R.color.color_489ee5);
        target.pieColorFive = ContextCompat.getColor(context, R.color.color_ec6abe);
        target.pieColorSix = ContextCompat.getColor(context, R.color.color_8798e3);
        target.pieColorSeven = ContextCompat.getColor(context, R.color.color_72b2ef);
        target.pieColorEight = ContextCompat.getColor(context, R.color.color_73d7ac);
        target.pieColorNine = ContextCompat.getColor(context, R.color.color_c6d171);
        target.pieColorTen = ContextCompat.getColor(context, R.color.color_e46c6c);
        target.lineChartColor = ContextCompat.getColor(context, R.color.color_ee5e85);
        target.unselectColor = ContextCompat.getColor(context, R.color.color_c2c0c0);
        target.colorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
        target.noDataTip = res.getString(R.string.common_is_no_data);
    }

    @Override
    public void unbind() {
        FinanceBenefitActivity target = this.target;
        // A second call finds target null and throws, since the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLineChartNoData = null;
        target.tvPieChartNoData = null;
        target.tvFinanceToday = null;
        target.tvFinanceTotal = null;
        target.llChangeType = null;
        target.tvLastsevendays = null;
        target.lineChart = null;
        target.pieChart = null;
        target.hbcIncomeCategory = null;

        viewLastSevenDays.setOnClickListener(null);
        viewLastSevenDays = null;
        viewYesterday.setOnClickListener(null);
        viewYesterday = null;
        viewLastThirtyDays.setOnClickListener(null);
        viewLastThirtyDays = null;
    }
}
