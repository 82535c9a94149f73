/*
 * Connects the Wi-Fi attendance screen to its layout. The row container and the add row are stored
 * in the activity, and clicks on the add row and on the save button both go to its onClick, which
 * tells them apart by view id. unbind clears all of this once and throws on a second call.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AttendanceWifiActivity_ViewBinding implements Unbinder {
  private AttendanceWifiActivity target;

  private View addWifiBtnView;
  private View saveBtnView;

  public AttendanceWifiActivity_ViewBinding(final AttendanceWifiActivity target, View source) {
    this.target = target;

    View view;
    target.llwifiContainer = Utils.findRequiredViewAsType(source, R.id.wifi_container, "field 'llwifiContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_wifi, "field 'llAddWifiBtn' and method 'onClick'");
    target.llAddWifiBtn = Utils.castView(view, R.id.ll_add_wifi, "field 'llAddWifiBtn'", LinearLayout.class);
    addWifiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button has no field and only its click is wired; saveBtnView is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llwifiContainer = null;
    target.llAddWifiBtn = null;

    addWifiBtnView.setOnClickListener(null);
    addWifiBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
