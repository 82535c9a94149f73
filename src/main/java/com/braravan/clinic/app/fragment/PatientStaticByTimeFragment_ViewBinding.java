/*
 * Connects PatientStaticByTimeFragment's two view fields to the views with the matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.charts.HorizontalChartBar;

public class PatientStaticByTimeFragment_ViewBinding implements Unbinder {
  private PatientStaticByTimeFragment target;

  public PatientStaticByTimeFragment_ViewBinding(PatientStaticByTimeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    target.mHorizontalChartBar = Utils.findRequiredViewAsType(source, R.id.horizontalChartBar_patient, "field 'mHorizontalChartBar'", HorizontalChartBar.class);
  }

  @Override
  public void unbind() {
    PatientStaticByTimeFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseDate = null;
    target.mHorizontalChartBar = null;
  }
}
