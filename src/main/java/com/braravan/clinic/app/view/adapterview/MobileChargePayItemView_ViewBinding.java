/*
 * Connects the name, age and fee fields of MobileChargePayItemView to views in source, and unbind
 * releases them.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargePayItemView_ViewBinding implements Unbinder {
  private MobileChargePayItemView target;

  public MobileChargePayItemView_ViewBinding(MobileChargePayItemView target, View source) {
    this.target = target;

    // Each id must be present in the row layout as a TextView, or the lookup fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileChargePayItemView target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.age = null;
    target.fee = null;
  }
}
