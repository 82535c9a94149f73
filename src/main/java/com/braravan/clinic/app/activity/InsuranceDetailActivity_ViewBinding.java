/*
 * ButterKnife binding for InsuranceDetailActivity: the constructor looks up each of the fourteen
 * annotated views by id in source and assigns it to the matching activity field, and unbind nulls
 * them all again. The activity's bindRecordToViews writes to these fields, so this binding must
 * have run first.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InsuranceDetailActivity_ViewBinding implements Unbinder {
  private InsuranceDetailActivity target;

  public InsuranceDetailActivity_ViewBinding(InsuranceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvInsurantName = Utils.findRequiredViewAsType(source, R.id.tv_insurant_name, "field 'tvInsurantName'", TextView.class);
    target.tvInsurantGender = Utils.findRequiredViewAsType(source, R.id.tv_insurant_gender, "field 'tvInsurantGender'", TextView.class);
    target.tvInsurantBirthday = Utils.findRequiredViewAsType(source, R.id.tv_insurant_birthday, "field 'tvInsurantBirthday'", TextView.class);
    target.tvInsurantIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_insurant_identity_type, "field 'tvInsurantIdentityType'", TextView.class);
    target.tvInsurantIdentityNum = Utils.findRequiredViewAsType(source, R.id.tv_insurant_identity_num, "field 'tvInsurantIdentityNum'", TextView.class);
    target.tvInsurantPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_insurant_phone_num, "field 'tvInsurantPhoneNum'", TextView.class);
    target.tvInsuranceNum = Utils.findRequiredViewAsType(source, R.id.tv_insurance_num, "field 'tvInsuranceNum'", TextView.class);
    target.tvInsuranceValidDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_valid_date, "field 'tvInsuranceValidDate'", TextView.class);
    target.tvInsuranceEntryDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_entry_date, "field 'tvInsuranceEntryDate'", TextView.class);
    target.tvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tvInsuranceStatus'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    // The only ImageView among these bindings; bindRecordToViews sets it to a per-policy icon.
    target.ivInsuranceType = Utils.findRequiredViewAsType(source, R.id.iv_insurance_type, "field 'ivInsuranceType'", ImageView.class);
    // The LinearLayout that bindRecordToViews shows or hides according to the policy name.
    target.llNotYZContent = Utils.findRequiredViewAsType(source, R.id.ll_not_yz_content, "field 'llNotYZContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceDetailActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so bindRecordToViews must not run once the
    // bindings are cleared.
    target.tvInsurantName = null;
    target.tvInsurantGender = null;
    target.tvInsurantBirthday = null;
    target.tvInsurantIdentityType = null;
    target.tvInsurantIdentityNum = null;
    target.tvInsurantPhoneNum = null;
    target.tvInsuranceNum = null;
    target.tvInsuranceValidDate = null;
    target.tvInsuranceEntryDate = null;
    target.tvInsuranceStatus = null;
    target.tvInsuranceName = null;
    target.tvInsuranceType = null;
    target.ivInsuranceType = null;
    target.llNotYZContent = null;
  }
}
