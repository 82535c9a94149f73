/*
 * Fills the time, money and name fields of MobileChargeAfterPayItemView from the inflated row in
 * source. unbind nulls them and can run only once per binding.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargeAfterPayItemView_ViewBinding implements Unbinder {
  private MobileChargeAfterPayItemView target;

  public MobileChargeAfterPayItemView_ViewBinding(MobileChargeAfterPayItemView target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes binding fail immediately.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileChargeAfterPayItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.money = null;
    target.name = null;
  }
}
