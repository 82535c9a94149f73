/*
 * Binds the choice text, the choice image and the item_choose layout of a product row into the
 * ClinicProduceAdapter holder by id, and each lookup fails if its view is missing; unbind nulls
 * those three fields and can run only once, throwing IllegalStateException on a repeat.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicProduceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClinicProduceAdapter.ViewHolder target;

  public ClinicProduceAdapter$ViewHolder_ViewBinding(ClinicProduceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.choiceTextView = Utils.findRequiredViewAsType(source, R.id.tv_choice_text, "field 'choiceTextView'", TextView.class);
    target.choiceImgView = Utils.findRequiredViewAsType(source, R.id.iv_choice_img, "field 'choiceImgView'", ImageView.class);
    target.itemChooseView = Utils.findRequiredViewAsType(source, R.id.ll_item_choose, "field 'itemChooseView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClinicProduceAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceTextView = null;
    target.choiceImgView = null;
    target.itemChooseView = null;
  }
}
