/*
 * Attaches the six text views of a stock-count row (barcode, name, category, quantity, price and
 * store label) to an InventoryDrugAdapter.ViewHolder. The constructor does every lookup by id, and
 * unbind clears them once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryDrugAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryDrugAdapter.ViewHolder target;

  public InventoryDrugAdapter$ViewHolder_ViewBinding(InventoryDrugAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids differ, as with tvCode from tv_no and tvInventory from tv_valid_count,
    // so the inflated layout must keep these exact ids or the lookup fails naming the field.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvCode'", TextView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvDrugName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_valid_count, "field 'tvInventory'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDrugStore = Utils.findRequiredViewAsType(source, R.id.tv_drug_store, "field 'tvDrugStore'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryDrugAdapter.ViewHolder target = this.target;
    // Because the target is nulled before the fields, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvDrugName = null;
    target.tvCategory = null;
    target.tvInventory = null;
    target.tvPrice = null;
    target.tvDrugStore = null;
  }
}
