/*
 * Binds the tab host of CreditsDetailActivity by id and clears it on unbind.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaTabHost;

public class CreditsDetailActivity_ViewBinding implements Unbinder {
  private CreditsDetailActivity target;

  public CreditsDetailActivity_ViewBinding(CreditsDetailActivity target, View source) {
    this.target = target;

    // Throws if tab_host_layout is missing from source or is not a WanJiaTabHost.
    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host_layout, "field 'mTabHost'", WanJiaTabHost.class);
  }

  @Override
  public void unbind() {
    CreditsDetailActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHost = null;
  }
}
