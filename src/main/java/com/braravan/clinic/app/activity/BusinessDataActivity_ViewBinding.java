/*
 * Connects BusinessDataActivity to its layout: the constructor finds seven views by id, stores
 * them in the activity, and hooks the three range selectors to onTimeTypeClick through debouncing
 * click listeners. It also copies four colours and one string from resources. unbind clears the
 * view fields and removes the three click listeners.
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
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarSticky;

public class BusinessDataActivity_ViewBinding implements Unbinder {
    private BusinessDataActivity target;

    /**
     * Kept for unbind to detach the listeners; the yesterday and thirty-day selectors have no
     * field on the activity, so these are the only references to them.
     */
    private View lastSevenDaysView;
    private View yesterdayView;
    private View lastThirtyDaysView;

    public BusinessDataActivity_ViewBinding(final BusinessDataActivity target, View source) {
        this.target = target;

        View view;
        target.tvLineChartNoData = Utils.findRequiredViewAsType(source, R.id.tv_linechart_no_data, "field 'tvLineChartNoData'", TextView.class);
        target.tvAppointNumberLeft = Utils.findRequiredViewAsType(source, R.id.tv_appoint_number_left, "field 'tvAppointNumberLeft'", TextView.class);
        target.tvAppointNumberRight = Utils.findRequiredViewAsType(source, R.id.tv_appoint_number_right, "field 'tvAppointNumberRight'", TextView.class);
        target.llChangeType = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'llChangeType'", LinearLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
        target.hbcIncomeCategory = Utils.findRequiredViewAsType(source, R.id.hbc_income_category, "field 'hbcIncomeCategory'", HorizontalChartBarSticky.class);
        // The seven-day selector is both a field and a click target, so it is found once as a View
        // and cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_lastsevendays, "field 'tv_lastsevendays' and method 'onTimeTypeClick'");
        target.tv_lastsevendays = Utils.castView(view, R.id.tv_lastsevendays, "field 'tv_lastsevendays'", TextView.class);
        lastSevenDaysView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled and re-enabled, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeTypeClick(p0);
            }
        });
        // Only a listener is attached here, because the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_yesterday, "method 'onTimeTypeClick'");
        yesterdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeTypeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lastthirtydays, "method 'onTimeTypeClick'");
        lastThirtyDaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeTypeClick(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colours are resolved through ContextCompat.getColor, which works the same way on old and
        // new API levels.
        target.colorDDDDDD = ContextCompat.getColor(context, R.color.color_dddddd);
        target.lineChartColor = ContextCompat.getColor(context, R.color.color_eea05c);
        target.unselectColor = ContextCompat.getColor(context, R.color.color_c2c0c0);
        target.colorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
        target.noDataTip = res.getString(R.string.common_is_no_data);
    }

    @Override
    public void unbind() {
        BusinessDataActivity target = this.target;
        // A second unbind throws here, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLineChartNoData = null;
        target.tvAppointNumberLeft = null;
        target.tvAppointNumberRight = null;
        target.llChangeType = null;
        target.lineChart = null;
        target.hbcIncomeCategory = null;
        target.tv_lastsevendays = null;

        // Listeners are removed through the kept references, because the activity's fields have
        // just been set to null.
        lastSevenDaysView.setOnClickListener(null);
        lastSevenDaysView = null;
        yesterdayView.setOnClickListener(null);
        yesterdayView = null;
        lastThirtyDaysView.setOnClickListener(null);
        lastThirtyDaysView = null;
    }
}
