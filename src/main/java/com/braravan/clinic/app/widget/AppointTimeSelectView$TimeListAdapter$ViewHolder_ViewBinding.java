/*
 * Binds the time row holder's text and tick views from an inflated row layout, and unbind later
 * sets both fields back to null.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppointTimeSelectView$TimeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointTimeSelectView.TimeListAdapter.ViewHolder target;

  public AppointTimeSelectView$TimeListAdapter$ViewHolder_ViewBinding(AppointTimeSelectView.TimeListAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTick = Utils.findRequiredViewAsType(view, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointTimeSelectView.TimeListAdapter.ViewHolder target = this.target;
    // Unbind nulls the target reference before clearing the fields, so a second call finds it null
    // and throws; each binding can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTick = null;
  }
}
