/*
 * Fills the five @BindView fields of a FreeInsuranceRecordHolder from a row view: type text, date,
 * status, type icon and policy id. Calling unbind clears them and releases the holder.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FreeInsuranceRecordAdapter$FreeInsuranceRecordHolder_ViewBinding implements Unbinder {
  private FreeInsuranceRecordAdapter.FreeInsuranceRecordHolder target;

  public FreeInsuranceRecordAdapter$FreeInsuranceRecordHolder_ViewBinding(
      FreeInsuranceRecordAdapter.FreeInsuranceRecordHolder target, View source) {
    // Kept so that unbind can null this holder's fields. After unbind it is null, which is what
    // the repeat check tests.
    this.target = target;

    // Each lookup throws if the id is not found in source, so insure_record_item must define all
    // five views.
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
    target.tvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tvInsuranceStatus'", TextView.class);
    target.ivInsuranceType = Utils.findRequiredViewAsType(source, R.id.iv_insurance_type, "field 'ivInsuranceType'", ImageView.class);
    target.tvInsuranceId = Utils.findRequiredViewAsType(source, R.id.tv_insurance_id, "field 'tvInsuranceId'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeInsuranceRecordAdapter.FreeInsuranceRecordHolder target = this.target;
    // A repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceType = null;
    target.tvInsuranceDate = null;
    target.tvInsuranceStatus = null;
    target.ivInsuranceType = null;
    target.tvInsuranceId = null;
  }
}
