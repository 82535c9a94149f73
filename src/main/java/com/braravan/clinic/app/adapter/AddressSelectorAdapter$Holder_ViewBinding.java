/*
 * Binds the single TextView with id txt into an AddressSelectorAdapter.Holder and nulls it on
 * unbind. Because the target is cleared first, a second unbind throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AddressSelectorAdapter$Holder_ViewBinding implements Unbinder {
  private AddressSelectorAdapter.Holder target;

  public AddressSelectorAdapter$Holder_ViewBinding(AddressSelectorAdapter.Holder target, View source) {
    this.target = target;

    // Fails with the field name if the layout has no TextView under this id.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressSelectorAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
