/*
 * Connects the four tappable views of the visitor role screen to SelectVistorRoleActivity's
 * handlers. The constructor looks up each view by id, keeps it in a field and attaches a
 * debouncing click listener that forwards to the matching method. unbind detaches those listeners
 * and drops the references, and may run only once per binding.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SelectVistorRoleActivity_ViewBinding implements Unbinder {
  private SelectVistorRoleActivity target;

  private View viewSelectClinicRole;

  private View viewSelectDoctorRole;

  private View viewSelectInnerStaffRole;

  private View viewCancel;

  public SelectVistorRoleActivity_ViewBinding(final SelectVistorRoleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the method that
    // needed the view, so the error points at its handler.
    view = Utils.findRequiredView(source, R.id.tv_select_clinic_role, "method 'onClinicRoleSelect'");
    viewSelectClinicRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClinicRoleSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_doctor_role, "method 'onDoctorRoleSelect'");
    viewSelectDoctorRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoctorRoleSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_inner_staff_role, "method 'onInnerStaffRoleSelect'");
    viewSelectInnerStaffRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInnerStaffRoleSelect();
      }
    });
    // Cancel is bound the same way and only calls finish on the activity.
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
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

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
