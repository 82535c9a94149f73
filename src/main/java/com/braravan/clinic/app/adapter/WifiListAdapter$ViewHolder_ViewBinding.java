/*
 * Binds WifiListAdapter.ViewHolder to a row view. The constructor finds the network name and
 * address TextViews, the divider and the selected-network ImageView by id and stores them in the
 * holder. The divider uses findRequiredView without a type check because its field is a plain
 * View. unbind() nulls the four fields once and throws IllegalStateException on a second call.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WifiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WifiListAdapter.ViewHolder target;

  public WifiListAdapter$ViewHolder_ViewBinding(WifiListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.wifi_divider, "field 'mLine'");
    target.ivWifiSelected = Utils.findRequiredViewAsType(source, R.id.img_selected_wifi, "field 'ivWifiSelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    WifiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiName = null;
    target.tvWifiMac = null;
    target.mLine = null;
    target.ivWifiSelected = null;
  }
}
