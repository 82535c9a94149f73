/*
 * Binds the seven TextViews of an InventoryRecordAdapter.InventoryRecordHolder to views in a row
 * layout, and later clears them. The constructor looks up each view by id on the source view and
 * stores it in the matching holder field. unbind then nulls every field. The stored target doubles
 * as the state that lets unbind run only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryRecordAdapter$InventoryRecordHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private InventoryRecordAdapter.InventoryRecordHolder target;

  public InventoryRecordAdapter$InventoryRecordHolder_ViewBinding(
      InventoryRecordAdapter.InventoryRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view found is not a TextView.
    target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'tvRecordDate'", TextView.class);
    target.tvRecordCode = Utils.findRequiredViewAsType(source, R.id.tv_record_code, "field 'tvRecordCode'", TextView.class);
    target.tvConfirmTip = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tip, "field 'tvConfirmTip'", TextView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    target.tvSellOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_sell_out_money, "field 'tvSellOutMoney'", TextView.class);
    target.tvMedicineSize = Utils.findRequiredViewAsType(source, R.id.tv_medicine_size, "field 'tvMedicineSize'", TextView.class);
    target.tvBuyInMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_in_money, "field 'tvBuyInMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryRecordAdapter.InventoryRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordDate = null;
    target.tvRecordCode = null;
    target.tvConfirmTip = null;
    target.tvPeopleName = null;
    target.tvSellOutMoney = null;
    target.tvMedicineSize = null;
    target.tvBuyInMoney = null;
  }
}
