/*
 * Wires the info screen's cancel control to its onClick through a debouncing listener. unbind
 * removes that listener and drops the reference to the target.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SettlementBillInfoActivity_ViewBinding implements Unbinder {
  private SettlementBillInfoActivity target;

  private View cancelView;

  public SettlementBillInfoActivity_ViewBinding(final SettlementBillInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks stl_tv_cancel, so both layouts chosen by getLayoutId() must contain it.
    view = Utils.findRequiredView(source, R.id.stl_tv_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing wrapper lets a quick burst of taps through only once, so onClick runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementBillInfoActivity target = this.target;
    // A second unbind throws instead of touching the cancelView that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
