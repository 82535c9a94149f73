/*
 * Binds InventoryManageActivity's summary text, grid, two badges and divider. It routes clicks on
 * five views to the activity's single onClick, which tells them apart by view id. Each clickable
 * view is kept in its own field so unbind can detach its listener. unbind nulls the target's
 * fields and those views, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryManageActivity_ViewBinding implements Unbinder {
  private InventoryManageActivity target;

  /**
   * One field per clickable view. Of these, only tvInventory is also a field of the activity.
   */
  private View inventoryView;
  private View checkRecordView;
  private View medicationCountView;
  private View stockView;
  private View grugCreateView;

  public InventoryManageActivity_ViewBinding(InventoryManageActivity target, View source) {
    this.target = target;

    // The summary text is both a bound field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory' and method 'onClick'");
    target.tvInventory = Utils.castView(view, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    inventoryView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.gvMedication = Utils.findRequiredViewAsType(source, R.id.gv_medication_inventory, "field 'gvMedication'", GridView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_check_num, "field 'tvCheckNum'", TextView.class);
    // Bound as a plain View, since the activity only changes its visibility.
    target.vSummaryLine = Utils.findRequiredView(source, R.id.v_summary_line, "field 'vSummaryLine'");

    // These four views have no activity field. They are found only to attach the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_check_record, "method 'onClick'");
    checkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_medication_count, "method 'onClick'");
    medicationCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_stock, "method 'onClick'");
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_grug_create, "method 'onClick'");
    grugCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.tvInventory = null;
    target.gvMedication = null;
    target.tvStockNum = null;
    target.tvCheckNum = null;
    target.vSummaryLine = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    inventoryView.setOnClickListener(null);
    inventoryView = null;
    checkRecordView.setOnClickListener(null);
    checkRecordView = null;
    medicationCountView.setOnClickListener(null);
    medicationCountView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    grugCreateView.setOnClickListener(null);
    grugCreateView = null;
  }
}
