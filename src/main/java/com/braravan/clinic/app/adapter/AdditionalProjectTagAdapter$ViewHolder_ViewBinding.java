/*
 * Wires the four child views of an item layout into an AdditionalProjectTagAdapter.ViewHolder and
 * releases them again on unbind. The constructor looks up each view by id in the inflated source
 * view and casts it to the field's declared type.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AdditionalProjectTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdditionalProjectTagAdapter.ViewHolder target;

  public AdditionalProjectTagAdapter$ViewHolder_ViewBinding(AdditionalProjectTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent or the view has another class, the lookup fails with the quoted field
    // name in the message, so layout and field types must agree.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvHerbalName = Utils.findRequiredViewAsType(source, R.id.tv_herbal_name, "field 'tvHerbalName'", TextView.class);
    target.flHerbal = Utils.findRequiredViewAsType(source, R.id.fl_herbal, "field 'flHerbal'", FrameLayout.class);
    target.addHerbal = Utils.findRequiredViewAsType(source, R.id.tv_add_herbal, "field 'addHerbal'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdditionalProjectTagAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind on the same binding throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.tvHerbalName = null;
    target.flHerbal = null;
    target.addHerbal = null;
  }
}
