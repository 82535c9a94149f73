/*
 * Connects a FamDoctorRegistAdapter.ViewHolder to a doctor row: one photo image and eight text
 * fields, each looked up by id under the row's root view. unbind reverses this by nulling the same
 * nine fields and the holder reference. It throws IllegalStateException when the binding has
 * already been cleared.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FamDoctorRegistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamDoctorRegistAdapter.ViewHolder target;

  public FamDoctorRegistAdapter$ViewHolder_ViewBinding(FamDoctorRegistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to match the declared class, and fails
    // with the field name otherwise. The row layout must therefore keep all nine ids.
    target.ivDocLogo = Utils.findRequiredViewAsType(source, R.id.iv_doc_logo, "field 'ivDocLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'tvDivision'", TextView.class);
    target.tvReceptionNum = Utils.findRequiredViewAsType(source, R.id.tv_reception_num, "field 'tvReceptionNum'", TextView.class);
    target.tvGoodArea = Utils.findRequiredViewAsType(source, R.id.tv_good_area, "field 'tvGoodArea'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    FamDoctorRegistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so a second unbind fails at the null check
    // instead of touching the holder again.
    this.target = null;

    target.ivDocLogo = null;
    target.tvName = null;
    target.tvDuty = null;
    target.tvSubscribe = null;
    target.tvHospital = null;
    target.tvDivision = null;
    target.tvReceptionNum = null;
    target.tvGoodArea = null;
    target.tvLevel = null;
  }
}
