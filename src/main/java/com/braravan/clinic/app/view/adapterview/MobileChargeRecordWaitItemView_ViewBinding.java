/*
 * Attaches the five text fields of MobileChargeRecordWaitItemView to views in source, and unbind
 * detaches them. The ids match the shared charge record layout.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MobileChargeRecordWaitItemView_ViewBinding implements Unbinder {
  private MobileChargeRecordWaitItemView target;

  public MobileChargeRecordWaitItemView_ViewBinding(MobileChargeRecordWaitItemView target,
      View source) {
    this.target = target;

    // Every lookup requires its id to be present as a TextView, otherwise binding fails when the
    // row is created.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ageGender = Utils.findRequiredViewAsType(source, R.id.age_gender, "field 'ageGender'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileChargeRecordWaitItemView target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.ageGender = null;
    target.date = null;
    target.fee = null;
    target.des = null;
  }
}
