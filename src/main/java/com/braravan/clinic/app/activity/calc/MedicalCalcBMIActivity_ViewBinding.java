/*
 * Fills the eight view fields of MedicalCalcBMIActivity from a view tree, and clears them again on
 * unbind, for ButterKnife.
 */
package com.braravan.clinic.app.activity.calc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DigitLimitEditText;

public class MedicalCalcBMIActivity_ViewBinding implements Unbinder {
  private MedicalCalcBMIActivity target;

  /**
   * Looks up each view by id under source and casts it to the field's type; through ButterKnife's
   * Utils, a missing view or one of the wrong type throws, naming the field in the message.
   */
  @UiThread
  public MedicalCalcBMIActivity_ViewBinding(MedicalCalcBMIActivity target, View source) {
    this.target = target;

    target.tvFirstTip = Utils.findRequiredViewAsType(source, R.id.tv_first_tip, "field 'tvFirstTip'", TextView.class);
    target.detFirst = Utils.findRequiredViewAsType(source, R.id.det_first, "field 'detFirst'", DigitLimitEditText.class);
    target.tvSecondTip = Utils.findRequiredViewAsType(source, R.id.tv_second_tip, "field 'tvSecondTip'", TextView.class);
    target.detSecond = Utils.findRequiredViewAsType(source, R.id.det_second, "field 'detSecond'", DigitLimitEditText.class);
    target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tvResultTip'", TextView.class);
    target.tvCalcResult = Utils.findRequiredViewAsType(source, R.id.tv_calc_result, "field 'tvCalcResult'", TextView.class);
    target.tvCalcFormula = Utils.findRequiredViewAsType(source, R.id.tv_calc_formula, "field 'tvCalcFormula'", TextView.class);
    target.tvCalcAnnotation = Utils.findRequiredViewAsType(source, R.id.tv_calc_annotation, "field 'tvCalcAnnotation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalCalcBMIActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstTip = null;
    target.detFirst = null;
    target.tvSecondTip = null;
    target.detSecond = null;
    target.tvResultTip = null;
    target.tvCalcResult = null;
    target.tvCalcFormula = null;
    target.tvCalcAnnotation = null;
  }
}
