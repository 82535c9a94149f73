/*
 * Looks up the two text views of one dental-check cell in a source view by resource id and stores
 * them in the DentalCheckAdapter.ViewHolder fields. unbind later clears those fields, so the
 * holder no longer refers to the views.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DentalCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DentalCheckAdapter.ViewHolder target;

  public DentalCheckAdapter$ViewHolder_ViewBinding(DentalCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error that is raised when no view of this type
    // has the id.
    target.tagTooth = Utils.findRequiredViewAsType(source, R.id.tag_tooth, "field 'tagTooth'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_value, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DentalCheckAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTooth = null;
    target.tvDescription = null;
  }
}
