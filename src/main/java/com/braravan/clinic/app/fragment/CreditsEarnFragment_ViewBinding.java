/*
 * Looks up the pull-to-refresh list view with id lv_spend_earn and stores it in a
 * CreditsEarnFragment field, then nulls that field on unbind. The lookup fails if the view is
 * missing or has another type. A second unbind throws IllegalStateException because the first call
 * clears the target.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class CreditsEarnFragment_ViewBinding implements Unbinder {
  private CreditsEarnFragment target;

  public CreditsEarnFragment_ViewBinding(CreditsEarnFragment target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_spend_earn, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CreditsEarnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
