/*
 * Binds the clinic-info activity's logo, name, representative, mobile and check-status views to
 * its fields, and sends taps on the check-status row to its onClick. The constructor looks up each
 * view by id in the given root and fails at once if any view is missing. unbind clears the fields
 * and that row's listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChainClinicInfoActivity_ViewBinding implements Unbinder {
  private ChainClinicInfoActivity target;

  private View viewClinicCheckStatus;

  public ChainClinicInfoActivity_ViewBinding(final ChainClinicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headLogoView = Utils.findRequiredViewAsType(source, R.id.head_logo, "field 'headLogoView'", ImageView.class);
    target.tvClinicFullName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_full_name, "field 'tvClinicFullName'", TextView.class);
    target.tvLegalRepresentative = Utils.findRequiredViewAsType(source, R.id.tv_legal_representative, "field 'tvLegalRepresentative'", TextView.class);
    target.tvClinicMobile = Utils.findRequiredViewAsType(source, R.id.tv_clinic_mobile, "field 'tvClinicMobile'", TextView.class);
    target.tvClinicCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_clinic_check_status, "field 'tvClinicCheckStatus'", TextView.class);
    // The row is only a click target and has no field on the activity, so this binding keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_clinic_check_status, "method 'onClick'");
    viewClinicCheckStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChainClinicInfoActivity target = this.target;
    // A second unbind throws at once instead of silently doing nothing, and the target is cleared
    // before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLogoView = null;
    target.tvClinicFullName = null;
    target.tvLegalRepresentative = null;
    target.tvClinicMobile = null;
    target.tvClinicCheckStatus = null;

    viewClinicCheckStatus.setOnClickListener(null);
    viewClinicCheckStatus = null;
  }
}
