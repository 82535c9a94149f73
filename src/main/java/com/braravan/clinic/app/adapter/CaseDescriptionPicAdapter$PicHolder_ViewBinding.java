/*
 * Binds the picture view and delete-icon view of a case picture cell into a
 * CaseDescriptionPicAdapter.PicHolder and nulls both on unbind. Each lookup fails with the field
 * name if the id is missing or is not an ImageView, and unbind throws if it runs a second time.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CaseDescriptionPicAdapter$PicHolder_ViewBinding implements Unbinder {
  private CaseDescriptionPicAdapter.PicHolder target;

  public CaseDescriptionPicAdapter$PicHolder_ViewBinding(CaseDescriptionPicAdapter.PicHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivPicDelete = Utils.findRequiredViewAsType(source, R.id.iv_pic_delete, "field 'ivPicDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    CaseDescriptionPicAdapter.PicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivPicDelete = null;
  }
}
