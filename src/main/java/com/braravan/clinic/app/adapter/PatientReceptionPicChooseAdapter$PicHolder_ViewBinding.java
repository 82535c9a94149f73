/*
 * Binds the picture and delete-icon views of one picker cell into
 * PatientReceptionPicChooseAdapter.PicHolder, and nulls both on unbind. Each lookup throws if
 * source lacks the id or the view is not an ImageView.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientReceptionPicChooseAdapter$PicHolder_ViewBinding implements Unbinder {
  private PatientReceptionPicChooseAdapter.PicHolder target;

  public PatientReceptionPicChooseAdapter$PicHolder_ViewBinding(
      PatientReceptionPicChooseAdapter.PicHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPicDelete = Utils.findRequiredViewAsType(source, R.id.iv_pic_delete, "field 'ivPicDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PatientReceptionPicChooseAdapter.PicHolder target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPicDelete = null;
  }
}
