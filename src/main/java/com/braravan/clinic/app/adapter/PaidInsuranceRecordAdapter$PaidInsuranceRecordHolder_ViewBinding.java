/*
 * Connects the five views of a paid-insurance record row to its holder's fields and later clears
 * them. The constructor fails with a message naming the field if a view is missing or of the wrong
 * type; unbind nulls the fields and may run only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PaidInsuranceRecordAdapter$PaidInsuranceRecordHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind and used to detect a repeated call.
   */
  private PaidInsuranceRecordAdapter.PaidInsuranceRecordHolder target;

  public PaidInsuranceRecordAdapter$PaidInsuranceRecordHolder_ViewBinding(PaidInsuranceRecordAdapter.PaidInsuranceRecordHolder target,
      View source) {
    this.target = target;

    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.tvInsuranceDate = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tvInsuranceDate'", TextView.class);
    target.tvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tvInsuranceStatus'", TextView.class);
    // The only field cast to ImageView; the others are cast to TextView.
    target.ivInsuranceType = Utils.findRequiredViewAsType(source, R.id.iv_insurance_type, "field 'ivInsuranceType'", ImageView.class);
    target.tvInsuranceId = Utils.findRequiredViewAsType(source, R.id.tv_insurance_id, "field 'tvInsuranceId'", TextView.class);
  }

  @Override
  public void unbind() {
    PaidInsuranceRecordAdapter.PaidInsuranceRecordHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceType = null;
    target.tvInsuranceDate = null;
    target.tvInsuranceStatus = null;
    target.ivInsuranceType = null;
    target.tvInsuranceId = null;
  }
}
