/*
 * Binds InventoryDialog's two confirm TextViews for ButterKnife and routes clicks on either one to
 * the dialog's single onClicked handler, which tells them apart by view id. unbind nulls the
 * fields, removes both listeners and throws if it is called a second time.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryDialog_ViewBinding implements Unbinder {
  private InventoryDialog target;

  private View stockInConfirmView;

  private View stockOutConfirmView;

  public InventoryDialog_ViewBinding(final InventoryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView does the
    // same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_stock_in_confirm, "field 'tvStockInConfirm' and method 'onClicked'");
    target.tvStockInConfirm = Utils.castView(view, R.id.tv_stock_in_confirm, "field 'tvStockInConfirm'", TextView.class);
    // Held so unbind can detach the listener after the target field has been nulled.
    stockInConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_out_confirm, "field 'tvStockOutConfirm' and method 'onClicked'");
    target.tvStockOutConfirm = Utils.castView(view, R.id.tv_stock_out_confirm, "field 'tvStockOutConfirm'", TextView.class);
    stockOutConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStockInConfirm = null;
    target.tvStockOutConfirm = null;

    stockInConfirmView.setOnClickListener(null);
    stockInConfirmView = null;
    stockOutConfirmView.setOnClickListener(null);
    stockOutConfirmView = null;
  }
}
