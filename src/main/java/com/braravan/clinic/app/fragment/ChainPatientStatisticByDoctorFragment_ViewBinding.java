/*
 * Fills the doctor fragment's annotated fields from its inflated view. Each view is looked up by
 * id and cast, and each color is resolved once through ContextCompat using the view's context.
 * unbind clears only the four view fields and leaves the color ints set; it can run only once,
 * because a second call throws IllegalStateException.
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

public class ChainPatientStatisticByDoctorFragment_ViewBinding implements Unbinder {
  private ChainPatientStatisticByDoctorFragment target;

  public ChainPatientStatisticByDoctorFragment_ViewBinding(ChainPatientStatisticByDoctorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails at bind time rather than later.
    target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.custum_chartbar_no_data, "field 'noDataView'", LinearLayout.class);
    target.hbcwlPatientStatisticByDoctor = Utils.findRequiredViewAsType(source, R.id.hbcwl_patient_statistic_by_doctor, "field 'hbcwlPatientStatisticByDoctor'", HorizontalBarChartWithLegend.class);
    target.sortTxt = Utils.findRequiredViewAsType(source, R.id.sort_txt, "field 'sortTxt'", TextView.class);
    Context context = source.getContext();
    // These five colors are copied, in this order, into chartColors by initPieColors, which fixes
    // the color each bar position gets.
    target.pieColorFirst = ContextCompat.getColor(context, R.color.color_p_8798e3);
    target.pieColorSecond = ContextCompat.getColor(context, R.color.color_72b2ef);
    target.pieColorThird = ContextCompat.getColor(context, R.color.color_f6b662);
    target.pieColorFourth = ContextCompat.getColor(context, R.color.color_p_73d7ac);
    target.pieColorFive = ContextCompat.getColor(context, R.color.color_p_c6d171);
  }

  @Override
  public void unbind() {
    ChainPatientStatisticByDoctorFragment target = this.target;
    // target doubles as the bound flag: it becomes null after the first unbind, so any later call
    // ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvChoose = null;
    target.noDataView = null;
    target.hbcwlPatientStatisticByDoctor = null;
    target.sortTxt = null;
  }
}
