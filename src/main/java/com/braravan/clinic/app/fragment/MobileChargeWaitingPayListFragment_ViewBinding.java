/*
 * Looks up the three views by id from source and stores them in the target's package-visible
 * fields. It also keeps the search view so unbind can remove that view's listener. A second unbind
 * throws.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

/**
 * Binds the waiting list's views and the search click; unbind clears them again.
 */
public class MobileChargeWaitingPayListFragment_ViewBinding implements Unbinder {
  private MobileChargeWaitingPayListFragment target;

  private View searchClickView;

  public MobileChargeWaitingPayListFragment_ViewBinding(final MobileChargeWaitingPayListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView' and method 'onClick'");
    target.searchView = view;
    searchClickView = view;
    // The debouncing listener drops a tap that lands before an earlier debounced tap has been
    // released, so a double tap cannot open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileChargeWaitingPayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are, so a second call is caught by the check above.
    this.target = null;

    target.mPullToRefreshListView = null;
    target.nodataView = null;
    target.searchView = null;

    // The stored view is needed here because the fragment's searchView field has just been nulled.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
