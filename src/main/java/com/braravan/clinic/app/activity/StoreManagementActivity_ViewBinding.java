/*
 * Connects StoreManagementActivity's PullToRefreshListView field to its view and sends clicks on
 * the search layout to onViewClicked, dropping rapid repeated clicks. unbind clears the field and
 * removes the listener.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class StoreManagementActivity_ViewBinding implements Unbinder {
  private StoreManagementActivity target;

  private View searchLayoutView;

  public StoreManagementActivity_ViewBinding(final StoreManagementActivity target, View source) {
    this.target = target;

    View view;
    target.m_plvStoreList = Utils.findRequiredViewAsType(source, R.id.plv_store_list, "field 'm_plvStoreList'", PullToRefreshListView.class);
    // The search layout has no field in the activity; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreManagementActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_plvStoreList = null;

    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
