/*
 * Attaches the order-number, name and value text views and a plain divider-like view of one
 * inventory row to an InventoryAdapter.ViewHolder. The constructor performs every lookup, and
 * unbind clears them again and may run only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InventoryAdapter.ViewHolder target;

  public InventoryAdapter$ViewHolder_ViewBinding(InventoryAdapter.ViewHolder target, View source
      ) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail with an error that names the
    // quoted field.
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_inventory_number, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_inventory_name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_inventory_value, "field 'value'", TextView.class);
    // Only findRequiredView is used here because the field is typed as a plain View, so no cast is
    // needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    InventoryAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
    target.value = null;
    target.view = null;
  }
}
