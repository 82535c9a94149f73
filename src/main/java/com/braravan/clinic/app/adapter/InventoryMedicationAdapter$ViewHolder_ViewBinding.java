/*
 * Attaches the count and name text views of a category row to an
 * InventoryMedicationAdapter.ViewHolder, and clears them once through unbind.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryMedicationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryMedicationAdapter.ViewHolder target;

  public InventoryMedicationAdapter$ViewHolder_ViewBinding(InventoryMedicationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if its id is missing or the view is
    // not a TextView.
    target.tvMedicationNum = Utils.findRequiredViewAsType(source, R.id.tv_medication_num, "field 'tvMedicationNum'", TextView.class);
    target.tvMedicationName = Utils.findRequiredViewAsType(source, R.id.tv_medication_name, "field 'tvMedicationName'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryMedicationAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicationNum = null;
    target.tvMedicationName = null;
  }
}
