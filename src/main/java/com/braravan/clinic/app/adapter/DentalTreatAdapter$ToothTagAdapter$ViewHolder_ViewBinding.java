/*
 * Binds the single tag text view of a tooth-tag item into
 * DentalTreatAdapter.ToothTagAdapter.ViewHolder by resource id. unbind clears that field and its
 * own target reference, and throws if it is called a second time.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DentalTreatAdapter$ToothTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DentalTreatAdapter.ToothTagAdapter.ViewHolder target;

  public DentalTreatAdapter$ToothTagAdapter$ViewHolder_ViewBinding(
      DentalTreatAdapter.ToothTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming tvTag when the layout has no TextView with this id.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    DentalTreatAdapter.ToothTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
