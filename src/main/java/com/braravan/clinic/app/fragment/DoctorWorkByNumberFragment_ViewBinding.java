/*
 * Connects DoctorWorkByNumberFragment's date picker, empty-data layout and chart fields to views
 * looked up by id, and nulls them on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarRank;

public class DoctorWorkByNumberFragment_ViewBinding implements Unbinder {
  private DoctorWorkByNumberFragment fragment;

  public DoctorWorkByNumberFragment_ViewBinding(DoctorWorkByNumberFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws with the quoted field name if the id is absent from the layout or the
    // view has the wrong type.
    fragment.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    fragment.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mNoDataLayout'", LinearLayout.class);
    fragment.mHorizontalChartBar = Utils.findRequiredViewAsType(source, R.id.horizontalChartBar2, "field 'mHorizontalChartBar'", HorizontalChartBarRank.class);
  }

  @Override
  public void unbind() {
    DoctorWorkByNumberFragment fragment = this.fragment;
    // A second unbind throws, because this.fragment is nulled before the view fields are cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.dateChooseView = null;
    fragment.mNoDataLayout = null;
    fragment.mHorizontalChartBar = null;
  }
}
