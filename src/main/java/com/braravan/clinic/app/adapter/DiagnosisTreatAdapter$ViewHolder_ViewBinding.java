/*
 * Binds the three text views and two image icons of a diagnosis-treatment row into
 * DiagnosisTreatAdapter.ViewHolder by resource id. The adapter can then fill in text and attach
 * click handlers without searching the view tree again. unbind nulls all five fields and the
 * target, and throws IllegalStateException on a binding that is already cleared.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DiagnosisTreatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiagnosisTreatAdapter.ViewHolder target;

  public DiagnosisTreatAdapter$ViewHolder_ViewBinding(DiagnosisTreatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // Both icons are requested as ImageView, so a view of any other type under these ids fails
    // here.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiagnosisTreatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.tvTime = null;
    target.tvUnit = null;
    target.ivDelete = null;
    target.ivEdit = null;
  }
}
