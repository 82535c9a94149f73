/*
 * Puts the views of an appointment-adjust-reason screen into the fields of
 * AppointAdjustReasonActivity and sends taps on the submit view to the activity's onClick. The
 * constructor looks up each view by id in source and casts it to its declared type, and
 * ButterKnife's Utils throws if a view is missing or has the wrong type. unbind reverses the
 * binding by nulling those fields and detaching the click listener, and it can run only once per
 * instance.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppointAdjustReasonActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null to mark the bindings as already cleared.
   */
  private AppointAdjustReasonActivity target;

  /**
   * Kept so unbind can still reach the view to detach its listener, because target.mSubmit is
   * nulled first.
   */
  private View submitView;

  public AppointAdjustReasonActivity_ViewBinding(final AppointAdjustReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.rbtReason1 = Utils.findRequiredViewAsType(source, R.id.rbt_reason1, "field 'rbtReason1'", RadioButton.class);
    target.rbtReason2 = Utils.findRequiredViewAsType(source, R.id.rbt_reason2, "field 'rbtReason2'", RadioButton.class);
    target.rbtReason3 = Utils.findRequiredViewAsType(source, R.id.rbt_reason3, "field 'rbtReason3'", RadioButton.class);
    target.rbtReason4 = Utils.findRequiredViewAsType(source, R.id.rbt_reason4, "field 'rbtReason4'", RadioButton.class);
    target.rbtReason5 = Utils.findRequiredViewAsType(source, R.id.rbt_reason5, "field 'rbtReason5'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.etReasonQita = Utils.findRequiredViewAsType(source, R.id.et_raason_qita, "field 'etReasonQita'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    // Looked up as a plain View because it backs both the mSubmit field and the click handler, and
    // the description names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointAdjustReasonActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtReason1 = null;
    target.rbtReason2 = null;
    target.rbtReason3 = null;
    target.rbtReason4 = null;
    target.rbtReason5 = null;
    target.radioGroup = null;
    target.etReasonQita = null;
    target.scrollView = null;
    target.mSubmit = null;

    // Detaching the listener releases the anonymous listener, which holds the activity through
    // target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
