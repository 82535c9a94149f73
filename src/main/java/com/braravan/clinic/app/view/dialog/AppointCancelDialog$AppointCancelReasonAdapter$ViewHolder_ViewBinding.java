/*
 * Binds the text and the tick image of one row in the cancel-reason list. It serves the ViewHolder
 * that AppointCancelDialog's adapter creates for each inflated row. unbind drops both references
 * and throws if called twice.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppointCancelDialog$AppointCancelReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointCancelDialog.AppointCancelReasonAdapter.ViewHolder target;

  public AppointCancelDialog$AppointCancelReasonAdapter$ViewHolder_ViewBinding(AppointCancelDialog.AppointCancelReasonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required, so a row layout missing either one throws here, while the ViewHolder
    // is being built.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointCancelDialog.AppointCancelReasonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTick = null;
  }
}
