/*
 * Binds the five views of a tooth inspection row holder to its layout and clears them on request.
 * The constructor finds each required view by id and casts it, and unbind detaches the holder
 * before nulling the fields.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ToothInspectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToothInspectionAdapter.ViewHolder target;

  public ToothInspectionAdapter$ViewHolder_ViewBinding(ToothInspectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Here tag_tooth is looked up as a TextView to match this holder, while the treatment row
    // binds the same id as a TagCloudLayout.
    target.tagTooth = Utils.findRequiredViewAsType(source, R.id.tag_tooth, "field 'tagTooth'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvDescriptionValue = Utils.findRequiredViewAsType(source, R.id.tv_description_value, "field 'tvDescriptionValue'", TextView.class);
    target.rlDescription = Utils.findRequiredViewAsType(source, R.id.rl_description, "field 'rlDescription'", RelativeLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    ToothInspectionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTooth = null;
    target.ivDelete = null;
    target.tvDescriptionValue = null;
    target.rlDescription = null;
    target.tvDevice = null;
  }
}
