/*
 * Connects the record list activity's empty tip, pull-to-refresh list and date chooser to its
 * fields by view id. `unbind` clears those fields and can be called only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class InventoryRecordActivity_ViewBinding implements Unbinder {
  private InventoryRecordActivity target;

  public InventoryRecordActivity_ViewBinding(InventoryRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyView'", TextView.class);
    target.lvInventoryRecord = Utils.findRequiredViewAsType(source, R.id.lv_inventory_record, "field 'lvInventoryRecord'", PullToRefreshListView.class);
    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
  }

  /**
   * Setting `target` to null first makes a second call throw instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    InventoryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyView = null;
    target.lvInventoryRecord = null;
    target.dateChooseView = null;
  }
}
