/*
 * Assigns the eight views of a FollowupManagerAdapter row to the holder by id: doctor name, post,
 * department, pending count, completion rate, head photo, waiting-follow-up layout and the
 * clickable card. Calling unbind sets all eight back to null and drops the holder.
 */
package com.braravan.clinic.app.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FollowupManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowupManagerAdapter.ViewHolder target;

  public FollowupManagerAdapter$ViewHolder_ViewBinding(FollowupManagerAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind clears exactly this holder's fields. A null value marks the bindings as
    // already released.
    this.target = target;

    // Each lookup throws if its id is missing from source, naming the field in the message, so the
    // row layout must contain all eight views.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.professionalView = Utils.findRequiredViewAsType(source, R.id.professional, "field 'professionalView'", TextView.class);
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.department, "field 'departmentView'", TextView.class);
    target.needFollowupView = Utils.findRequiredViewAsType(source, R.id.need_followup, "field 'needFollowupView'", TextView.class);
    target.finishPercentView = Utils.findRequiredViewAsType(source, R.id.finish_percent, "field 'finishPercentView'", TextView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImgView'", ImageView.class);
    target.waitFollowupView = Utils.findRequiredViewAsType(source, R.id.rl_wait_follow, "field 'waitFollowupView'", RelativeLayout.class);
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'itemCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FollowupManagerAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind, which throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.professionalView = null;
    target.departmentView = null;
    target.needFollowupView = null;
    target.finishPercentView = null;
    target.headImgView = null;
    target.waitFollowupView = null;
    target.itemCardView = null;
  }
}
