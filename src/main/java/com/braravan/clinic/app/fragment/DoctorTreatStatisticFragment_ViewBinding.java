/*
 * Binds DoctorTreatStatisticFragment to its inflated layout. The constructor finds each required
 * view, fills the fragment's view, colour and dimension fields, sends grid item taps to
 * onItemClick and the three tab taps to onStyleClick. unbind clears those fields and listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MyGridView;

public class DoctorTreatStatisticFragment_ViewBinding implements Unbinder {
  private DoctorTreatStatisticFragment target;

  /**
   * Kept only so unbind can detach their listeners; the yesterday and thirty-day tabs have no
   * field in the fragment.
   */
  private View gvDoctorsView;
  private View tvLastSevenDaysView;
  private View tvYesterdayView;
  private View tvLastThirtyDaysView;

  public DoctorTreatStatisticFragment_ViewBinding(final DoctorTreatStatisticFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is not in the layout; the quoted text names the field or
    // method for that error.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvNoData'", TextView.class);
    target.vTipLine = Utils.findRequiredView(source, R.id.v_tip_line, "field 'vTipLine'");
    view = Utils.findRequiredView(source, R.id.gv_doctors, "field 'gvDoctors' and method 'onItemClick'");
    target.gvDoctors = Utils.castView(view, R.id.gv_doctors, "field 'gvDoctors'", MyGridView.class);
    gvDoctorsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        target.onItemClick(parent, clickedView, position, id);
      }
    });
    target.llChangeType = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'llChangeType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lastsevendays, "field 'tvLastsevendays' and method 'onStyleClick'");
    target.tvLastsevendays = Utils.castView(view, R.id.tv_lastsevendays, "field 'tvLastsevendays'", TextView.class);
    tvLastSevenDaysView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated taps before they reach
    // onStyleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    target.lcDoctorTreats = Utils.findRequiredViewAsType(source, R.id.lc_doctor_treats, "field 'lcDoctorTreats'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "method 'onStyleClick'");
    tvYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lastthirtydays, "method 'onStyleClick'");
    tvLastThirtyDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStyleClick(clicked);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved with the layout's context; dimensions come back as whole pixel sizes for the
    // fragment's @BindDimen fields.
    target.borderLineColor = ContextCompat.getColor(context, R.color.common_border_line);
    target.colorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
    target.colorSecondry = ContextCompat.getColor(context, R.color.common_text_color_secondary);
    target.markViewBgRadius = res.getDimensionPixelSize(R.dimen.px18);
    target.strokeWidth = res.getDimensionPixelSize(R.dimen.px2);
    target.raduisSize = res.getDimensionPixelSize(R.dimen.px8);
  }

  @Override
  public void unbind() {
    DoctorTreatStatisticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above instead of detaching listeners
    // twice.
    this.target = null;

    target.tvNoData = null;
    target.vTipLine = null;
    target.gvDoctors = null;
    target.llChangeType = null;
    target.tvLastsevendays = null;
    target.lcDoctorTreats = null;

    ((AdapterView<?>) gvDoctorsView).setOnItemClickListener(null);
    gvDoctorsView = null;
    // Listeners are removed so the views no longer call back into the fragment.
    tvLastSevenDaysView.setOnClickListener(null);
    tvLastSevenDaysView = null;
    tvYesterdayView.setOnClickListener(null);
    tvYesterdayView = null;
    tvLastThirtyDaysView.setOnClickListener(null);
    tvLastThirtyDaysView = null;
  }
}
