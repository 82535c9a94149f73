/*
 * Connects InnerStaffRegisterActivity's copy-link and phone views to its handler methods through
 * debouncing listeners, without setting any fields on the target. The binding keeps both views
 * itself, and unbind detaches their listeners. A second unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InnerStaffRegisterActivity_ViewBinding implements Unbinder {
  private InnerStaffRegisterActivity target;
  
  private View viewCopyLink;
  
  private View viewCloudClinicPhone;
  
  public InnerStaffRegisterActivity_ViewBinding(final InnerStaffRegisterActivity target, View source) {
    this.target = target;
    
    View view;
    // No cast is needed, since the view only receives a listener and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_copy_cloud_clinic_link, "method 'onCopyClick'");
    viewCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cloud_clinic_phone, "method 'onCloudClinicPhoneClick'");
    viewCloudClinicPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudClinicPhoneClick();
      }
    });
  }
  
  @Override
  public void unbind() {
    InnerStaffRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call throws at the check above.
    this.target = null;
    
    
    viewCopyLink.setOnClickListener(null);
    viewCopyLink = null;
    viewCloudClinicPhone.setOnClickListener(null);
    viewCloudClinicPhone = null;
  }
}
