/*
 * Connects the layout's views to the medication list activity: each required view is looked up by
 * id and stored in the matching field, and the search area's click is routed to `onSearch`.
 * `unbind` clears those fields and the listener; it can run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class InventoryMedicationListActivity_ViewBinding implements Unbinder {
  private InventoryMedicationListActivity target;
  private View medSearchView;

  public InventoryMedicationListActivity_ViewBinding(final InventoryMedicationListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the view is missing, or is of
    // the wrong type, in the layout.
    target.ptrMedication = Utils.findRequiredViewAsType(source, R.id.ptr_medication, "field 'ptrMedication'", PullToRefreshListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmpty'", TextView.class);
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
    view = Utils.findRequiredView(source, R.id.fl_med_search, "method 'onSearch'");
    medSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  /**
   * A second call throws, because the first call already set `target` to null; the click listener
   * is detached so the view no longer calls back into the activity.
   */
  @Override
  public void unbind() {
    InventoryMedicationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrMedication = null;
    target.tvEmpty = null;
    target.vMask = null;

    medSearchView.setOnClickListener(null);
    medSearchView = null;
  }
}
