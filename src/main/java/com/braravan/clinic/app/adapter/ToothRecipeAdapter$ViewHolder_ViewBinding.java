/*
 * Binds the five views of a tooth prescription cell holder to its layout and clears them when
 * asked. unbind detaches the holder first, throws if that was already done, and then nulls each
 * field.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ToothRecipeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToothRecipeAdapter.ViewHolder target;

  public ToothRecipeAdapter$ViewHolder_ViewBinding(ToothRecipeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tagTooth = Utils.findRequiredViewAsType(source, R.id.tag_tooth, "field 'tagTooth'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // The description field is filled from the tv_description_value id, so the field name and the
    // id differ.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_value, "field 'tvDescription'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    // The divider is bound as a plain View; only its presence is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ToothRecipeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTooth = null;
    target.ivDelete = null;
    target.tvDescription = null;
    target.tvDevice = null;
    target.line = null;
  }
}
