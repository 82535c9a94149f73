/*
 * Binds the time fragment's chart and date chooser from its view by id and type, throwing if
 * either is missing. unbind nulls both fields, which is what showTimeStatistic checks for, and
 * throws if called a second time.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;
import com.braravan.clinic.app.widget.charts.HorizontalChartBar;

public class ChainPatientStatisticByTimeFrament_ViewBinding implements Unbinder {
  private ChainPatientStatisticByTimeFrament target;

  public ChainPatientStatisticByTimeFrament_ViewBinding(ChainPatientStatisticByTimeFrament target,
      View source) {
    this.target = target;

    target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
    target.mHorizontalChartBar = Utils.findRequiredViewAsType(source, R.id.horizontalChartBar_patient, "field 'mHorizontalChartBar'", HorizontalChartBar.class);
  }

  @Override
  public void unbind() {
    ChainPatientStatisticByTimeFrament target = this.target;
    // target is null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvChoose = null;
    target.mHorizontalChartBar = null;
  }
}
