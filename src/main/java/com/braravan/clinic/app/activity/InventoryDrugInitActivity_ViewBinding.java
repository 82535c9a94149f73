/*
 * Connects InventoryDrugInitActivity's drug list, search text and scan icon, and sends clicks on
 * the scan icon and the search frame to its onClick. unbind clears the fields and detaches both
 * click listeners. It throws IllegalStateException when called a second time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class InventoryDrugInitActivity_ViewBinding implements Unbinder {
  private InventoryDrugInitActivity target;

  private View scanView;
  private View searchView;

  public InventoryDrugInitActivity_ViewBinding(InventoryDrugInitActivity target, View source) {
    this.target = target;
    target.mDrugListView = Utils.findRequiredViewAsType(source, R.id.lv_drug, "field 'mDrugListView'", PullToRefreshListView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);

    // The scan icon is both a field and a click target, so one lookup serves both, and the view is
    // kept for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    scanView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // The search frame has no field in the activity. It is held in searchView only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryDrugInitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrugListView = null;
    target.tvSearch = null;
    target.iv_scan = null;

    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
