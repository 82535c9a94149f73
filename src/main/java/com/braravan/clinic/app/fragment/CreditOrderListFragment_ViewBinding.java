/*
 * Binds and releases the list view of CreditOrderListFragment: the constructor finds
 * lv_credit_order in the inflated view and sets the fragment's field, and unbind sets that field
 * back to null.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class CreditOrderListFragment_ViewBinding implements Unbinder {
  private CreditOrderListFragment target;

  public CreditOrderListFragment_ViewBinding(CreditOrderListFragment target, View source) {
    this.target = target;

    // Fails when the view is absent or not a PullToRefreshListView.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_credit_order, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CreditOrderListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
