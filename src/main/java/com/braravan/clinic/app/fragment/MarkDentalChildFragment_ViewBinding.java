/*
 * Copies the four views from the inflated layout into the fragment's bound fields, failing at bind
 * time if an id is missing or has the wrong type; unbind clears those fields again.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MarkDentalChildFragment_ViewBinding implements Unbinder {
  private MarkDentalChildFragment target;

  public MarkDentalChildFragment_ViewBinding(MarkDentalChildFragment target, View source) {
    this.target = target;

    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", RelativeLayout.class);
    target.cbUp = Utils.findRequiredViewAsType(source, R.id.cb_up, "field 'cbUp'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cbDown'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MarkDentalChildFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contain = null;
    target.cbUp = null;
    target.cbAll = null;
    target.cbDown = null;
  }
}
