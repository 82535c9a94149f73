/*
 * Binds the six TextViews of an InventoryRecordDetailAdapter.InventoryRecordDetailHolder to views
 * in a detail row, and later clears them. The constructor finds each view by id on the source view
 * and writes it into the holder's field. unbind nulls those fields and drops the target, so a
 * second unbind call throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryRecordDetailAdapter$InventoryRecordDetailHolder_ViewBinding implements Unbinder {
  private InventoryRecordDetailAdapter.InventoryRecordDetailHolder target;

  public InventoryRecordDetailAdapter$InventoryRecordDetailHolder_ViewBinding(
      InventoryRecordDetailAdapter.InventoryRecordDetailHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the quoted field
    // name in its message.
    target.tvBatchCode = Utils.findRequiredViewAsType(source, R.id.tv_batch_code, "field 'tvBatchCode'", TextView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.tvQuarterEndCounts = Utils.findRequiredViewAsType(source, R.id.tv_quarter_end_counts, "field 'tvQuarterEndCounts'", TextView.class);
    target.tvBuyInProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_buy_in_profit_loss, "field 'tvBuyInProfitLoss'", TextView.class);
    target.tvRealCounts = Utils.findRequiredViewAsType(source, R.id.tv_real_counts, "field 'tvRealCounts'", TextView.class);
    target.tvSellProfitLoss = Utils.findRequiredViewAsType(source, R.id.tv_sell_profit_loss, "field 'tvSellProfitLoss'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryRecordDetailAdapter.InventoryRecordDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets the null check above catch repeated
    // calls.
    this.target = null;

    target.tvBatchCode = null;
    target.tvMedicineName = null;
    target.tvQuarterEndCounts = null;
    target.tvBuyInProfitLoss = null;
    target.tvRealCounts = null;
    target.tvSellProfitLoss = null;
  }
}
