/*
 * Fills the fragment's three @BindView fields from the inflated layout and clears them again on
 * unbind, as ButterKnife's Unbinder. Each lookup fails if its view id is missing or has another
 * type.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TitleBar;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'mTitleBar'", TitleBar.class);
    target.m_llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyData'", LinearLayout.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_discovery, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.m_llEmptyData = null;
    target.mPullToRefreshListView = null;
  }
}
