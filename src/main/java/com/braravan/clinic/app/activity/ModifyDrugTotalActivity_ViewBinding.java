/*
 * Connects a ModifyDrugTotalActivity to its layout: the constructor finds six required views under
 * source, stores them in the activity's fields, and wires the save view so a click calls
 * onSaveDrugClick. unbind reverses this exactly once, clearing the fields and the click listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

public class ModifyDrugTotalActivity_ViewBinding implements Unbinder {
  private ModifyDrugTotalActivity target;

  /**
   * Kept only so unbind can detach the click listener; the save view itself is not stored on the
   * activity.
   */
  private View saveDrugView;

  public ModifyDrugTotalActivity_ViewBinding(final ModifyDrugTotalActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.adSub = Utils.findRequiredViewAsType(source, R.id.view_add_subtract, "field 'adSub'", AddSubtractView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv_split_unit = Utils.findRequiredViewAsType(source, R.id.tv_split_unit, "field 'tv_split_unit'", RadioButton.class);
    target.tv_inventory_unit = Utils.findRequiredViewAsType(source, R.id.tv_inventory_unit, "field 'tv_inventory_unit'", RadioButton.class);
    target.rg_split = Utils.findRequiredViewAsType(source, R.id.rg_split, "field 'rg_split'", RadioGroup.class);
    // Found as a plain View because only its click is bound; if the view is missing, the lookup
    // fails here and names the method.
    view = Utils.findRequiredView(source, R.id.tv_save_drug, "method 'onSaveDrugClick'");
    saveDrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveDrugClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDrugTotalActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.adSub = null;
    target.tvUnit = null;
    target.tv_split_unit = null;
    target.tv_inventory_unit = null;
    target.rg_split = null;

    saveDrugView.setOnClickListener(null);
    saveDrugView = null;
  }
}
