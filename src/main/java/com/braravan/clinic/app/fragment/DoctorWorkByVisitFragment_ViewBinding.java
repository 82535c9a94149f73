/*
 * Connects DoctorWorkByVisitFragment's three view fields to views found by id in the given layout,
 * and clears them on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBarRank;

public class DoctorWorkByVisitFragment_ViewBinding implements Unbinder {
  private DoctorWorkByVisitFragment fragment;

  public DoctorWorkByVisitFragment_ViewBinding(DoctorWorkByVisitFragment fragment, View source) {
    this.fragment = fragment;

    // Throws with the quoted field name if the id is not in the layout or the view is of another
    // type.
    fragment.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    fragment.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mNoDataLayout'", LinearLayout.class);
    fragment.mHorizontalChartBar = Utils.findRequiredViewAsType(source, R.id.horizontalChartBar2, "field 'mHorizontalChartBar'", HorizontalChartBarRank.class);
  }

  @Override
  public void unbind() {
    DoctorWorkByVisitFragment fragment = this.fragment;
    // this.fragment is nulled first, so unbinding twice throws here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.dateChooseView = null;
    fragment.mNoDataLayout = null;
    fragment.mHorizontalChartBar = null;
  }
}
