/*
 * Looks up the fragment's container and three summary checkboxes in the inflated view, failing if
 * an id is missing or has the wrong type, and nulls them again on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MarkDentalAdultFragment_ViewBinding implements Unbinder {
  private MarkDentalAdultFragment target;

  public MarkDentalAdultFragment_ViewBinding(MarkDentalAdultFragment target, View source) {
    this.target = target;

    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", RelativeLayout.class);
    target.cbUp = Utils.findRequiredViewAsType(source, R.id.cb_up, "field 'cbUp'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cbDown'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MarkDentalAdultFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contain = null;
    target.cbUp = null;
    target.cbAll = null;
    target.cbDown = null;
  }
}
