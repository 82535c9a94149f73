/*
 * Connects the record detail activity's list to its field and routes the list's item clicks to the
 * activity's `onItemClick` with the same arguments. `unbind` clears the field and the item
 * listener and can run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryRecordDetailActivity_ViewBinding implements Unbinder {
  private InventoryRecordDetailActivity target;

  private View detailListView;

  public InventoryRecordDetailActivity_ViewBinding(final InventoryRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both purposes: the view becomes the list field, and the same view is kept
    // so its item listener can be removed later.
    view = Utils.findRequiredView(source, R.id.lv_record_detail, "field 'lvRecordDetail' and method 'onItemClick'");
    target.lvRecordDetail = Utils.castView(view, R.id.lv_record_detail, "field 'lvRecordDetail'", ListView.class);
    detailListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  /**
   * Setting `target` to null first makes a repeated call throw. Clearing the item listener stops
   * the list from calling the activity after unbinding.
   */
  @Override
  public void unbind() {
    InventoryRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRecordDetail = null;

    ((AdapterView<?>) detailListView).setOnItemClickListener(null);
    detailListView = null;
  }
}
