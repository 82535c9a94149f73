/*
 * Connects the product-info row holder's four text fields (name, price, pay type, period) to the
 * views found by id in an inflated row, and clears them on unbind. The target reference is dropped
 * before the fields, so a repeat unbind throws instead of clearing twice.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SubAgreementPrdInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubAgreementPrdInfoAdapter.ViewHolder target;

  public SubAgreementPrdInfoAdapter$ViewHolder_ViewBinding(SubAgreementPrdInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is looked up by resource id and cast to TextView; the quoted string only names the
    // field in the error raised when the view is absent.
    target.tvPrdName = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_prd_name, "field 'tvPrdName'", TextView.class);
    target.tvPrdPrice = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_prd_price, "field 'tvPrdPrice'", TextView.class);
    target.tvPrdPayType = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_pay_type, "field 'tvPrdPayType'", TextView.class);
    target.tvPrdPeriod = Utils.findRequiredViewAsType(source, R.id.tv_settlement_bill_prd_period, "field 'tvPrdPeriod'", TextView.class);
  }

  @Override
  public void unbind() {
    SubAgreementPrdInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrdName = null;
    target.tvPrdPrice = null;
    target.tvPrdPayType = null;
    target.tvPrdPeriod = null;
  }
}
