/*
 * Wires the four text fields of InventoryStatisticsDetailItemView to views found in source, and
 * unbind clears them. Once bound, setData can write to the fields directly.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryStatisticsDetailItemView_ViewBinding implements Unbinder {
  private InventoryStatisticsDetailItemView target;

  public InventoryStatisticsDetailItemView_ViewBinding(InventoryStatisticsDetailItemView target,
      View source) {
    this.target = target;

    // Each lookup requires its id to exist in the row layout as a TextView, otherwise binding
    // fails when the row is built.
    target.dragName = Utils.findRequiredViewAsType(source, R.id.drag_name, "field 'dragName'", TextView.class);
    target.dragSpecifications = Utils.findRequiredViewAsType(source, R.id.drag_specifications, "field 'dragSpecifications'", TextView.class);
    target.dragAmount = Utils.findRequiredViewAsType(source, R.id.drag_amount, "field 'dragAmount'", TextView.class);
    target.dragMoney = Utils.findRequiredViewAsType(source, R.id.drag_money, "field 'dragMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryStatisticsDetailItemView target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragName = null;
    target.dragSpecifications = null;
    target.dragAmount = null;
    target.dragMoney = null;
  }
}
