/*
 * Connects DoctorWorkByMoneyFragment's three view fields to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarRank;

public class DoctorWorkByMoneyFragment_ViewBinding implements Unbinder {
  private DoctorWorkByMoneyFragment fragment;

  public DoctorWorkByMoneyFragment_ViewBinding(DoctorWorkByMoneyFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    fragment.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    fragment.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mNoDataLayout'", LinearLayout.class);
    fragment.mHorizontalChartBar = Utils.findRequiredViewAsType(source, R.id.horizontalChartBar2, "field 'mHorizontalChartBar'", HorizontalChartBarRank.class);
  }

  @Override
  public void unbind() {
    DoctorWorkByMoneyFragment fragment = this.fragment;
    // Unbinding twice throws. this.fragment is cleared before the fields, so a second call hits
    // this check.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.dateChooseView = null;
    fragment.mNoDataLayout = null;
    fragment.mHorizontalChartBar = null;
  }
}
