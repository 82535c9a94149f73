/*
 * Attaches the date chooser, chart, no-data view and sort caption of
 * ChainClinicStaByDoctorFragment in the constructor, and clears them in unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalBarChartWithLegend;

public class ChainClinicStaByDoctorFragment_ViewBinding implements Unbinder {
  private ChainClinicStaByDoctorFragment target;

  public ChainClinicStaByDoctorFragment_ViewBinding(ChainClinicStaByDoctorFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // class.
    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    target.mHorizontalChartBar = Utils.findRequiredViewAsType(source, R.id.horizontalChartBar_patient, "field 'mHorizontalChartBar'", HorizontalBarChartWithLegend.class);
    // noDataView is taken as a plain View, so no type check is made here.
    target.noDataView = Utils.findRequiredView(source, R.id.nodata, "field 'noDataView'");
    target.sortTxt = Utils.findRequiredViewAsType(source, R.id.sort_txt, "field 'sortTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChainClinicStaByDoctorFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateChooseView = null;
    target.mHorizontalChartBar = null;
    target.noDataView = null;
    target.sortTxt = null;
  }
}
