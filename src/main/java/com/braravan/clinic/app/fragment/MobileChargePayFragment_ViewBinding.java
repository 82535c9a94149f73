/*
 * Connects MobileChargePayFragment's layout views to its fields and sends taps on the search view
 * to its onClick method. unbind undoes all of this.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class MobileChargePayFragment_ViewBinding implements Unbinder {
  private MobileChargePayFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's searchView field
   * has been cleared.
   */
  private View searchClickView;

  public MobileChargePayFragment_ViewBinding(final MobileChargePayFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView' and method 'onClick'");
    target.searchView = view;
    searchClickView = view;
    // ButterKnife's debouncing listener ignores taps that arrive in a quick burst, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileChargePayFragment target = this.target;
    // A second unbind fails fast instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.nodataView = null;
    target.searchView = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
