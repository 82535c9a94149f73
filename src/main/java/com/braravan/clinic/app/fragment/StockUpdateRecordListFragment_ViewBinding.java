/*
 * Binds the empty-state layout, its message text and the pull-to-refresh list of
 * StockUpdateRecordListFragment to views in its layout, and clears them in unbind. Each lookup
 * fails if its id is missing or the view has another type. unbind may run only once, because
 * clearing target first makes a repeat call throw IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class StockUpdateRecordListFragment_ViewBinding implements Unbinder {
  private StockUpdateRecordListFragment target;

  public StockUpdateRecordListFragment_ViewBinding(StockUpdateRecordListFragment target,
      View source) {
    this.target = target;

    target.m_llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyData'", LinearLayout.class);
    target.m_tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'm_tvEmptyData'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_stock_record, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    StockUpdateRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_llEmptyData = null;
    target.m_tvEmptyData = null;
    target.mPullToRefreshListView = null;
  }
}
