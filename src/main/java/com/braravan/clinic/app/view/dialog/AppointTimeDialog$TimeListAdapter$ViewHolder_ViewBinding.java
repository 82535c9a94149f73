/*
 * Binds the time-row ViewHolder's tvTime and ivTick fields to the views with ids tv_time and
 * iv_tick inside an inflated row, and clears both fields again on unbind.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppointTimeDialog$TimeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointTimeDialog.TimeListAdapter.ViewHolder target;

  public AppointTimeDialog$TimeListAdapter$ViewHolder_ViewBinding(
      AppointTimeDialog.TimeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointTimeDialog.TimeListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTick = null;
  }
}
