/*
 * Binds the detail screen's empty view, its text, the goods list and the action bar from the
 * layout by id, and routes taps on the confirm and delete buttons to onViewClicked. The two button
 * views are kept in this binding, not on the activity, so unbind can take their listeners off.
 * Unbind also nulls the four bound fields and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class StockUpdateRecordDetailActivity_ViewBinding implements Unbinder {
  private StockUpdateRecordDetailActivity target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View stockConfirmView;

  private View stockDeleteView;

  public StockUpdateRecordDetailActivity_ViewBinding(final StockUpdateRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the view is missing or of another type.
    target.m_llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyData'", LinearLayout.class);
    target.m_tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'm_tvEmptyData'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_stock_record_detail, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.m_llStockAction = Utils.findRequiredViewAsType(source, R.id.ll_stock_action, "field 'm_llStockAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_confirm, "method 'onViewClicked'");
    stockConfirmView = view;
    // ButterKnife's debouncing listener ignores a quick repeat tap, so a double press gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same view variable is reused for the delete button after the confirm button is stored.
    view = Utils.findRequiredView(source, R.id.tv_stock_delete, "method 'onViewClicked'");
    stockDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StockUpdateRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled right after the check, so a second unbind throws.
    this.target = null;

    target.m_llEmptyData = null;
    target.m_tvEmptyData = null;
    target.mPullToRefreshListView = null;
    target.m_llStockAction = null;

    // Listeners come off before the references drop, so the buttons no longer hold the activity
    // through this binding.
    stockConfirmView.setOnClickListener(null);
    stockConfirmView = null;
    stockDeleteView.setOnClickListener(null);
    stockDeleteView = null;
  }
}
