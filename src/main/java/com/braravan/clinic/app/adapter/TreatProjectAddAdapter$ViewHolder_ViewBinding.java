/*
 * Binds the project name, quantity stepper and delete icon of a treatment project row holder to
 * the inflated row, and clears them on unbind. Each view is required and cast to its field's type,
 * and unbind works only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.AddSubtractView;

public class TreatProjectAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TreatProjectAddAdapter.ViewHolder target;

  public TreatProjectAddAdapter$ViewHolder_ViewBinding(TreatProjectAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    // The stepper's id is view_add_subtract, which differs from the field name.
    target.addSubtractView = Utils.findRequiredViewAsType(source, R.id.view_add_subtract, "field 'addSubtractView'", AddSubtractView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TreatProjectAddAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.addSubtractView = null;
    target.ivDelete = null;
  }
}
