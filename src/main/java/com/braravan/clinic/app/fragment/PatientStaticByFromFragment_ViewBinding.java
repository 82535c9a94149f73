/*
 * Binds the source-statistics fragment's four views by id and resolves its ten color resources and
 * one string into plain fields, all in the constructor. Colors are read through the source view's
 * context with ContextCompat.getColor. unbind clears only the four view fields. The resolved ints
 * and the string stay on the fragment.
 */
package com.braravan.clinic.app.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class PatientStaticByFromFragment_ViewBinding implements Unbinder {
  private PatientStaticByFromFragment target;

  /**
   * A missing id or a wrong view class makes the lookup throw at bind time, before initViews can
   * use the chart or the container.
   */
  public PatientStaticByFromFragment_ViewBinding(PatientStaticByFromFragment target, View source) {
    this.target = target;

    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    target.mPieNoData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mPieNoData'", LinearLayout.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart_patient, "field 'mPieChart'", PieChart.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container_patient_from, "field 'll_container'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pieColorFirst = ContextCompat.getColor(context, R.color.color_p_f6bf62);
    target.pieColorSecond = ContextCompat.getColor(context, R.color.color_p_f6906a);
    target.pieColorThird = ContextCompat.getColor(context, R.color.color_p_73d7ac);
    target.pieColorFourth = ContextCompat.getColor(context, R.color.color_p_e27070);
    target.pieColorFive = ContextCompat.getColor(context, R.color.color_p_65abef);
    target.pieColorSix = ContextCompat.getColor(context, R.color.color_p_8798e3);
    target.pieColorSeven = ContextCompat.getColor(context, R.color.color_p_57cbf3);
    target.pieColorEight = ContextCompat.getColor(context, R.color.color_p_ec6abe);
    target.pieColorNine = ContextCompat.getColor(context, R.color.color_p_c6d171);
    target.lineChartColor = ContextCompat.getColor(context, R.color.color_489ee5);
    target.noDataTip = res.getString(R.string.common_is_no_data);
  }

  /**
   * A second call throws IllegalStateException because target was already cleared. Color and
   * string fields are left as they are.
   */
  @Override
  public void unbind() {
    PatientStaticByFromFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateChooseView = null;
    target.mPieNoData = null;
    target.mPieChart = null;
    target.ll_container = null;
  }
}
