/*
 * Fills the source fragment's annotated fields from its inflated view. Four views are looked up by
 * id and cast, ten colors are resolved through ContextCompat, and one string is read from
 * resources, all once at bind time. unbind nulls only the four view fields, so the colors and the
 * string stay set, and a second unbind throws IllegalStateException.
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

public class ChainPatientStatisticBySourceFragment_ViewBinding implements Unbinder {
  private ChainPatientStatisticBySourceFragment target;

  public ChainPatientStatisticBySourceFragment_ViewBinding(ChainPatientStatisticBySourceFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type, so a mismatch
    // fails when the fragment binds.
    target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
    target.mPieNoData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mPieNoData'", LinearLayout.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart_patient, "field 'mPieChart'", PieChart.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container_patient_from, "field 'll_container'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // initColors reads these nine colors in this order, which fixes the color each slice and
    // legend position gets; the tenth color is used only as the chart's no-data text color.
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

  @Override
  public void unbind() {
    ChainPatientStatisticBySourceFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvChoose = null;
    target.mPieNoData = null;
    target.mPieChart = null;
    target.ll_container = null;
  }
}
