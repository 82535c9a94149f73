/*
 * Attaches the seven child views of a medication stock row, six text views and one warning icon,
 * to an InventoryMedicationListAdapter.ViewHolder. The constructor looks each one up by id, and
 * unbind clears all of them once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryMedicationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryMedicationListAdapter.ViewHolder target;

  public InventoryMedicationListAdapter$ViewHolder_ViewBinding(
      InventoryMedicationListAdapter.ViewHolder target, View source) {
    this.target = target;

    // These ids match the ones InventoryDrugAdapter's binding uses, so both holders can read the
    // same row layout.
    target.tvMedicationNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvMedicationNo'", TextView.class);
    target.tvMedicationName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvMedicationName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvMedicationCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvMedicationCount'", TextView.class);
    target.tvMedicationValidCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_count, "field 'tvMedicationValidCount'", TextView.class);
    target.tvMedicationPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvMedicationPrice'", TextView.class);
    // The warning flag is the only view cast to ImageView, and a view of another class under this
    // id makes the lookup fail naming ivWarnFlag.
    target.ivWarnFlag = Utils.findRequiredViewAsType(source, R.id.iv_warn_flag, "field 'ivWarnFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    InventoryMedicationListAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicationNo = null;
    target.tvMedicationName = null;
    target.tvCategory = null;
    target.tvMedicationCount = null;
    target.tvMedicationValidCount = null;
    target.tvMedicationPrice = null;
    target.ivWarnFlag = null;
  }
}
