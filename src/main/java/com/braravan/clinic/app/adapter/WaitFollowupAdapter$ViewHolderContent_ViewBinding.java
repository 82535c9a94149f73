/*
 * Binds WaitFollowupAdapter.ViewHolderContent to its row view. The constructor looks up the
 * patient photo, name, age, sex icon and the clickable item container by id, casts each to its
 * declared type and stores it in the holder. unbind() nulls all five fields and forgets the
 * holder, throwing IllegalStateException if called again. A missing or mistyped view throws during
 * construction.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WaitFollowupAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  private WaitFollowupAdapter.ViewHolderContent target;

  public WaitFollowupAdapter$ViewHolderContent_ViewBinding(
      WaitFollowupAdapter.ViewHolderContent target, View source) {
    this.target = target;

    target.logoImgView = Utils.findRequiredViewAsType(source, R.id.iv_patient_logo, "field 'logoImgView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'ageView'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexView'", ImageView.class);
    target.waitItemView = Utils.findRequiredViewAsType(source, R.id.rl_wait_item, "field 'waitItemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaitFollowupAdapter.ViewHolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImgView = null;
    target.nameView = null;
    target.ageView = null;
    target.sexView = null;
    target.waitItemView = null;
  }
}
