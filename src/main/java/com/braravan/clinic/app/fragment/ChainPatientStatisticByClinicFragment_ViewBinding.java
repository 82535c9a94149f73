/*
 * Binds the date chooser, chart, no-data layout and sort caption of
 * ChainPatientStatisticByClinicFragment from an inflated view, and resolves five color resources
 * into the fragment's int fields. unbind clears only the view references.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalBarChartWithLegend;

public class ChainPatientStatisticByClinicFragment_ViewBinding implements Unbinder {
  private ChainPatientStatisticByClinicFragment target;

  public ChainPatientStatisticByClinicFragment_ViewBinding(
      ChainPatientStatisticByClinicFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // class.
    target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
    target.chartByClinic = Utils.findRequiredViewAsType(source, R.id.hbcwl_patient_statistic_by_clinic, "field 'chartByClinic'", HorizontalBarChartWithLegend.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.custum_chartbar_no_data, "field 'noDataView'", LinearLayout.class);
    target.sortTxt = Utils.findRequiredViewAsType(source, R.id.sort_txt, "field 'sortTxt'", TextView.class);
    // The colors are resolved through the inflated view's context, so they follow that context's
    // theme and configuration.
    Context context = source.getContext();
    target.pieColorFirst = ContextCompat.getColor(context, R.color.color_489ee5);
    target.pieColorSecond = ContextCompat.getColor(context, R.color.color_f27295);
    target.pieColorThird = ContextCompat.getColor(context, R.color.color_43cdee);
    target.pieColorFourth = ContextCompat.getColor(context, R.color.color_f6b662);
    target.pieColorFive = ContextCompat.getColor(context, R.color.color_f6846a);
  }

  @Override
  public void unbind() {
    ChainPatientStatisticByClinicFragment target = this.target;
    // A second unbind throws, because target is already null. The color ints keep their values,
    // since they are plain numbers rather than view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvChoose = null;
    target.chartByClinic = null;
    target.noDataView = null;
    target.sortTxt = null;
  }
}
