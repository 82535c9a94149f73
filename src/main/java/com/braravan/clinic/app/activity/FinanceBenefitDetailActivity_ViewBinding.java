/*
 * Connects the four view fields of FinanceBenefitDetailActivity to views found by id under a
 * source view, and later clears them. The constructor looks up each view with
 * Utils.findRequiredViewAsType, which checks the view's type and uses the quoted field name when
 * it reports a failure. unbind sets the same fields to null and refuses a second call.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class FinanceBenefitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private FinanceBenefitDetailActivity target;

  public FinanceBenefitDetailActivity_ViewBinding(FinanceBenefitDetailActivity target,
      View source) {
    this.target = target;

    target.plvFinance = Utils.findRequiredViewAsType(source, R.id.plv_finance, "field 'plvFinance'", PullToRefreshListView.class);
    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    target.tvSumTotal = Utils.findRequiredViewAsType(source, R.id.tv_sum_total, "field 'tvSumTotal'", TextView.class);
    target.rlSumTotal = Utils.findRequiredViewAsType(source, R.id.rl_sum_total, "field 'rlSumTotal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FinanceBenefitDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // activity.
    this.target = null;

    target.plvFinance = null;
    target.dateChooseView = null;
    target.tvSumTotal = null;
    target.rlSumTotal = null;
  }
}
