/*
 * Wires four views of SelectRegisterRoleActivity to its four no-argument handlers, each through a
 * debouncing listener. No fields are bound on the activity. unbind therefore only detaches the
 * listeners, and it fails if it is called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SelectRegisterRoleActivity_ViewBinding implements Unbinder {
  private SelectRegisterRoleActivity target;

  private View viewSelectClinicRole;
  private View viewSelectDoctorRole;
  private View viewSelectInnerStaffRole;
  private View viewCancel;

  public SelectRegisterRoleActivity_ViewBinding(final SelectRegisterRoleActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method, because this id is bound to no field.
    view = Utils.findRequiredView(source, R.id.ll_select_clinic_role, "method 'onClinicRoleSelect'");
    viewSelectClinicRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onClinicRoleSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_doctor_role, "method 'onDoctorRoleSelect'");
    viewSelectDoctorRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoctorRoleSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_inner_staff_role, "method 'onInnerStaffRoleSelect'");
    viewSelectInnerStaffRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInnerStaffRoleSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SelectRegisterRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no activity fields to clear, so the rest of unbind deals only with the stored
    // views.
    this.target = null;


    // Each listener captured the activity, so detaching it releases the view's reference to it.
    viewSelectClinicRole.setOnClickListener(null);
    viewSelectClinicRole = null;
    viewSelectDoctorRole.setOnClickListener(null);
    viewSelectDoctorRole = null;
    viewSelectInnerStaffRole.setOnClickListener(null);
    viewSelectInnerStaffRole = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
