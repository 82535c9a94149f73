/*
 * Wires the views of a MedicalCalcEDCActivity layout into that activity's fields and sends clicks
 * on the first-input text view to the activity's onViewClicked. unbind reverses this wiring. The
 * constructor must run before unbind, and unbind can run only once: a second call finds the target
 * already null and throws IllegalStateException.
 */
package com.braravan.clinic.app.activity.calc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MedicalCalcEDCActivity_ViewBinding implements Unbinder {
  private MedicalCalcEDCActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View viewTvFirstInput;

  public MedicalCalcEDCActivity_ViewBinding(final MedicalCalcEDCActivity target, View source) {
    this.target = target;

    View view;
    target.m_tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'm_tvFirstTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_first_input, "field 'm_tvFirstInput' and method 'onViewClicked'");
    target.m_tvFirstInput = Utils.castView(view, R.id.tv_first_input, "field 'm_tvFirstInput'", TextView.class);
    viewTvFirstInput = view;
    // The debouncing listener drops rapid repeat clicks before passing the click on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'm_tvResultTitle'", TextView.class);
    target.m_tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'm_tvResult'", TextView.class);
    target.m_tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'm_tvIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalCalcEDCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the cleanup, so any later unbind call throws instead of running
    // twice.
    this.target = null;

    target.m_tvFirstTitle = null;
    target.m_tvFirstInput = null;
    target.m_tvResultTitle = null;
    target.m_tvResult = null;
    target.m_tvIntroduction = null;

    viewTvFirstInput.setOnClickListener(null);
    viewTvFirstInput = null;
  }
}
