/*
 * Connects MyPerformanceActivity to its layout for ButterKnife. The constructor looks up each
 * required view in source and assigns it to the activity's fields. It attaches debouncing click
 * listeners that forward the three range tabs to onTimeTypeClick, and it resolves the bound
 * colours and string from resources. unbind reverses this by clearing the fields and listeners,
 * and it may run only once.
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

public class MyPerformanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks that the bindings are gone.
   */
  private MyPerformanceActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the three tab views.
   */
  private View view2131299348;
  private View view2131298745;
  private View view2131298746;

  public MyPerformanceActivity_ViewBinding(final MyPerformanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatch shows up at bind time.
    target.tvVisitChartNoData = Utils.findRequiredViewAsType(source, R.id.tv_visit_chart_no_data, "field 'tvVisitChartNoData'", TextView.class);
    target.tvPresChartNoData = Utils.findRequiredViewAsType(source, R.id.tv_pres_chart_no_data, "field 'tvPresChartNoData'", TextView.class);
    target.tvAppointNumberLeft = Utils.findRequiredViewAsType(source, R.id.tv_appoint_number_left, "field 'tvAppointNumberLeft'", TextView.class);
    target.tvAppointTipLeft = Utils.findRequiredViewAsType(source, R.id.tv_appoint_tip_left, "field 'tvAppointTipLeft'", TextView.class);
    target.tvAppointNumberRight = Utils.findRequiredViewAsType(source, R.id.tv_appoint_number_right, "field 'tvAppointNumberRight'", TextView.class);
    target.tvAppointTipRight = Utils.findRequiredViewAsType(source, R.id.tv_appoint_tip_right, "field 'tvAppointTipRight'", TextView.class);
    target.llAppointRight = Utils.findRequiredViewAsType(source, R.id.ll_appoint_right, "field 'llAppointRight'", LinearLayout.class);
    target.llChangeType = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'llChangeType'", LinearLayout.class);
    // tv_lastsevendays is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_lastsevendays, "field 'tvLastsevendays' and method 'onTimeTypeClick'");
    target.tvLastsevendays = Utils.castView(view, R.id.tv_lastsevendays, "field 'tvLastsevendays'", TextView.class);
    view2131299348 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts at most one
    // onTimeTypeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeTypeClick(p0);
      }
    });
    target.vTipLine = Utils.findRequiredView(source, R.id.v_tip_line, "field 'vTipLine'");
    target.lcVisit = Utils.findRequiredViewAsType(source, R.id.lc_visit, "field 'lcVisit'", LineChart.class);
    target.lcPrescription = Utils.findRequiredViewAsType(source, R.id.lc_prescription, "field 'lcPrescription'", LineChart.class);
    // tv_yesterday and tv_lastthirtydays are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "method 'onTimeTypeClick'");
    view2131298745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lastthirtydays, "method 'onTimeTypeClick'");
    view2131298746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeTypeClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved from the source view's context at bind time; the activity reads these ints when it
    // styles the charts and highlights tabs.
    target.borderLineColor = ContextCompat.getColor(context, R.color.common_border_line);
    target.lineChartColor = ContextCompat.getColor(context, R.color.color_eea05c);
    target.colorSecondry = ContextCompat.getColor(context, R.color.common_text_color_secondary);
    target.noDataTip = res.getString(R.string.common_is_no_data);
  }

  @Override
  public void unbind() {
    MyPerformanceActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisitChartNoData = null;
    target.tvPresChartNoData = null;
    target.tvAppointNumberLeft = null;
    target.tvAppointTipLeft = null;
    target.tvAppointNumberRight = null;
    target.tvAppointTipRight = null;
    target.llAppointRight = null;
    target.llChangeType = null;
    target.tvLastsevendays = null;
    target.vTipLine = null;
    target.lcVisit = null;
    target.lcPrescription = null;

    // The anonymous listeners hold target, so removing them stops the views from referring to the
    // activity after unbind.
    view2131299348.setOnClickListener(null);
    view2131299348 = null;
    view2131298745.setOnClickListener(null);
    view2131298745 = null;
    view2131298746.setOnClickListener(null);
    view2131298746 = null;
  }
}
