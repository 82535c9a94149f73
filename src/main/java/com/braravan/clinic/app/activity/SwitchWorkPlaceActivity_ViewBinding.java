/*
 * Connects SwitchWorkPlaceActivity's ListView field to the view with id plv_work_address, and
 * unbind sets it back to null, throwing if it was already called.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SwitchWorkPlaceActivity_ViewBinding implements Unbinder {
  private SwitchWorkPlaceActivity target;

  public SwitchWorkPlaceActivity_ViewBinding(SwitchWorkPlaceActivity target, View source) {
    this.target = target;

    target.workAddressPtr = Utils.findRequiredViewAsType(source, R.id.plv_work_address, "field 'workAddressPtr'", ListView.class);
  }

  @Override
  public void unbind() {
    SwitchWorkPlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workAddressPtr = null;
  }
}
