/*
 * Connects the three text fields of the clinic-info row holder to the views with matching ids in
 * an inflated row, and clears them again later. The constructor looks up and assigns each view.
 * Call unbind at most once; after it runs, the holder's fields are null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SubAgreementClinicInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubAgreementClinicInfoAdapter.ViewHolder target;

  public SubAgreementClinicInfoAdapter$ViewHolder_ViewBinding(SubAgreementClinicInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the row layout lacks this id.
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_clinic_address, "field 'tvClinicAddress'", TextView.class);
    target.tvClinicPhone = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_clinic_phone, "field 'tvClinicPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    SubAgreementClinicInfoAdapter.ViewHolder target = this.target;
    // The target reference is cleared first, so a second unbind finds it null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClinicName = null;
    target.tvClinicAddress = null;
    target.tvClinicPhone = null;
  }
}
