/*
 * Binds DoctorSearchByDateActivity's date selection layout from the inflated view tree and
 * releases it in unbind(), which throws if called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.SearchDateSelectLayout;

public class DoctorSearchByDateActivity_ViewBinding implements Unbinder {
  private DoctorSearchByDateActivity target;

  public DoctorSearchByDateActivity_ViewBinding(DoctorSearchByDateActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout has no v_date_select view of this type.
    target.mDateSelectLayout = Utils.findRequiredViewAsType(source, R.id.v_date_select, "field 'mDateSelectLayout'", SearchDateSelectLayout.class);
  }

  @Override
  public void unbind() {
    DoctorSearchByDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateSelectLayout = null;
  }
}
