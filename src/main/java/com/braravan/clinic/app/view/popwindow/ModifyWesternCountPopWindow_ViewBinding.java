/*
 * Fills the ten view fields of a ModifyWesternCountPopWindow from a root view and later clears
 * them. It follows the same steps as the binder for the newer popup: one checked lookup per id in
 * the constructor, and an unbind that may run only once.
 */
package com.braravan.clinic.app.view.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

public class ModifyWesternCountPopWindow_ViewBinding implements Unbinder {
  private ModifyWesternCountPopWindow target;

  /**
   * Source must be the root of a layout that holds all ten ids with these view types; any missing
   * or mismatched view makes its lookup throw, with the field name in the message.
   */
  public ModifyWesternCountPopWindow_ViewBinding(ModifyWesternCountPopWindow target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AddSubtractView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btn_ensure, "field 'btnEnsure'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llSplit = Utils.findRequiredViewAsType(source, R.id.ll_split, "field 'llSplit'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tv_split_unit = Utils.findRequiredViewAsType(source, R.id.tv_split_unit, "field 'tv_split_unit'", RadioButton.class);
    target.tv_inventory_unit = Utils.findRequiredViewAsType(source, R.id.tv_inventory_unit, "field 'tv_inventory_unit'", RadioButton.class);
    target.rg_split = Utils.findRequiredViewAsType(source, R.id.rg_split, "field 'rg_split'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ModifyWesternCountPopWindow target = this.target;
    // A second unbind throws because the first call already cleared target; nulling the fields
    // afterwards drops the popup's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivEdit = null;
    target.tvUnit = null;
    target.btnEnsure = null;
    target.llContent = null;
    target.llSplit = null;
    target.tvTotal = null;
    target.tv_split_unit = null;
    target.tv_inventory_unit = null;
    target.rg_split = null;
  }
}
