/*
 * Attaches click handlers to the statement screen's fee and patient statistics rows, and both
 * forward to the activity's onClick. The activity has no bound fields, so the binding keeps each
 * row itself. unbind throws if it has already run, then removes each listener so the rows stop
 * referring to the activity.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChainStatementActivity_ViewBinding implements Unbinder {
  private ChainStatementActivity target;

  private View viewChargeStatistic;

  private View viewPatientStatistic;

  public ChainStatementActivity_ViewBinding(final ChainStatementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_charge_statistic, "method 'onClick'");
    viewChargeStatistic = view;
    // The debouncing listener ignores a second tap that comes in before the next frame, so a quick
    // double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patient_statistic, "method 'onClick'");
    viewPatientStatistic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChainStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewChargeStatistic.setOnClickListener(null);
    viewChargeStatistic = null;
    viewPatientStatistic.setOnClickListener(null);
    viewPatientStatistic = null;
  }
}
