/*
 * Connects an InventoryDetailDialog to its layout for ButterKnife. The constructor looks up
 * sixteen TextViews in the source view and writes each into the matching field of the target. It
 * then wires the close view so that a click calls the target's onClick. unbind reverses this by
 * nulling those fields and detaching the click listener, and it may run only once per binding.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InventoryDetailDialog target;

  /**
   * Kept only so unbind can remove the click listener, because the close view is not stored on the
   * target.
   */
  private View closeView;

  public InventoryDetailDialog_ViewBinding(final InventoryDetailDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not a TextView. A layout change that drops or retypes one of these ids
    // therefore fails at bind time, not later as a null field.
    target.mTvInventoryCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_inventory_code_desc, "field 'mTvInventoryCodeDesc'", TextView.class);
    target.mTvInventoryCode = Utils.findRequiredViewAsType(source, R.id.tv_inventory_code, "field 'mTvInventoryCode'", TextView.class);
    target.mTvInventoryDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_inventory_date_desc, "field 'mTvInventoryDateDesc'", TextView.class);
    target.mTvInventoryDate = Utils.findRequiredViewAsType(source, R.id.tv_inventory_date, "field 'mTvInventoryDate'", TextView.class);
    target.mTvInventoryMethodDesc = Utils.findRequiredViewAsType(source, R.id.tv_inventory_method_desc, "field 'mTvInventoryMethodDesc'", TextView.class);
    target.mTvInventoryMethod = Utils.findRequiredViewAsType(source, R.id.tv_inventory_method, "field 'mTvInventoryMethod'", TextView.class);
    target.mTvInventory1Desc = Utils.findRequiredViewAsType(source, R.id.tv_inventory_1_desc, "field 'mTvInventory1Desc'", TextView.class);
    target.mTvInventory1 = Utils.findRequiredViewAsType(source, R.id.tv_inventory_1, "field 'mTvInventory1'", TextView.class);
    target.mTvInventory2Desc = Utils.findRequiredViewAsType(source, R.id.tv_inventory_2_desc, "field 'mTvInventory2Desc'", TextView.class);
    target.mTvInventory2 = Utils.findRequiredViewAsType(source, R.id.tv_inventory_2, "field 'mTvInventory2'", TextView.class);
    target.mTvInventoryRemark = Utils.findRequiredViewAsType(source, R.id.tv_inventory_remark, "field 'mTvInventoryRemark'", TextView.class);
    target.mTvInventoryMade = Utils.findRequiredViewAsType(source, R.id.tv_inventory_made, "field 'mTvInventoryMade'", TextView.class);
    target.mTvInventoryConfirm = Utils.findRequiredViewAsType(source, R.id.tv_inventory_confirm, "field 'mTvInventoryConfirm'", TextView.class);
    target.mTvInventoryStatus = Utils.findRequiredViewAsType(source, R.id.tv_inventory_status, "field 'mTvInventoryStatus'", TextView.class);
    target.mTvInventoryAmtDesc = Utils.findRequiredViewAsType(source, R.id.tv_stock_amt_desc, "field 'mTvInventoryAmtDesc'", TextView.class);
    target.mTvInventoryAmt = Utils.findRequiredViewAsType(source, R.id.tv_stock_amt, "field 'mTvInventoryAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inventory_close, "method 'onClick'");
    closeView = view;
    // Further clicks are ignored until the main thread has processed this one, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InventoryDetailDialog target = this.target;
    // Because this.target is cleared before the fields are touched, a repeated call hits this
    // check and throws instead of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInventoryCodeDesc = null;
    target.mTvInventoryCode = null;
    target.mTvInventoryDateDesc = null;
    target.mTvInventoryDate = null;
    target.mTvInventoryMethodDesc = null;
    target.mTvInventoryMethod = null;
    target.mTvInventory1Desc = null;
    target.mTvInventory1 = null;
    target.mTvInventory2Desc = null;
    target.mTvInventory2 = null;
    target.mTvInventoryRemark = null;
    target.mTvInventoryMade = null;
    target.mTvInventoryConfirm = null;
    target.mTvInventoryStatus = null;
    target.mTvInventoryAmtDesc = null;
    target.mTvInventoryAmt = null;

    // Detaching the listener drops the anonymous class's reference to the target, so the view no
    // longer keeps the dialog reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
