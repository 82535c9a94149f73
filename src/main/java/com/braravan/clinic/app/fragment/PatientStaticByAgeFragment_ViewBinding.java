/*
 * Binds the age fragment's date chooser and chart views by id from the layout. unbind clears both
 * fields again, which lets showPatientAges detect a destroyed view.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.TiXingTuChart;

public class PatientStaticByAgeFragment_ViewBinding implements Unbinder {
  private PatientStaticByAgeFragment target;

  /**
   * A missing id or a wrong view class makes the lookup throw during binding.
   */
  public PatientStaticByAgeFragment_ViewBinding(PatientStaticByAgeFragment target, View source) {
    this.target = target;

    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    target.mTiXingTuChart = Utils.findRequiredViewAsType(source, R.id.tixingtu_patient, "field 'mTiXingTuChart'", TiXingTuChart.class);
  }

  /**
   * A second call throws IllegalStateException because target was already cleared.
   */
  @Override
  public void unbind() {
    PatientStaticByAgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateChooseView = null;
    target.mTiXingTuChart = null;
  }
}
