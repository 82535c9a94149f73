/*
 * Looks up the four child views of one herbal-medicine row and stores them in that row's
 * ViewHolder fields. It fails if any required id is missing or has the wrong type, and unbind
 * nulls the fields again. No listeners are attached here, so unbind only clears fields. A second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

public class AddHerbalMedicineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddHerbalMedicineAdapter.ViewHolder target;

  public AddHerbalMedicineAdapter$ViewHolder_ViewBinding(AddHerbalMedicineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.viewAddSubtract = Utils.findRequiredViewAsType(source, R.id.view_add_subtract, "field 'viewAddSubtract'", AddSubtractView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHerbalMedicineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.tvProject = null;
    target.viewAddSubtract = null;
    target.tvRight = null;
  }
}
