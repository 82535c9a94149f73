/*
 * Connects the work-place row holder's clinic name and address text fields, and its default-clinic
 * marker image, to the views with matching ids in an inflated row. unbind clears the three fields
 * and the target reference. Calling it a second time throws, because the target is already null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SwitchWorkPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchWorkPlaceAdapter.ViewHolder target;

  public SwitchWorkPlaceAdapter$ViewHolder_ViewBinding(SwitchWorkPlaceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.tv_clinic_address, "field 'tvClinicAddress'", TextView.class);
    // Unlike the other two fields, this one is cast to ImageView, so the id must refer to an image
    // view in the row layout.
    target.ivDefaultClinic = Utils.findRequiredViewAsType(source, R.id.iv_default_clinic, "field 'ivDefaultClinic'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchWorkPlaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClinicName = null;
    target.tvClinicAddress = null;
    target.ivDefaultClinic = null;
  }
}
