/*
 * Binds the date chooser, inventory list and header text of an InventoryByInFragment, and loads
 * the three strings the fragment uses. unbind clears the views only, so the string fields keep
 * their values.
 */
package com.braravan.clinic.app.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

/**
 * 库存出入统计
 */

public class InventoryByInFragment_ViewBinding implements Unbinder {
  private InventoryByInFragment target;

  public InventoryByInFragment_ViewBinding(InventoryByInFragment target, View source) {
    this.target = target;

    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    target.lvInventoryIn = Utils.findRequiredViewAsType(source, R.id.lv_inventory_in, "field 'lvInventoryIn'", PullToRefreshListView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_inventory_header, "field 'tv'", TextView.class);

    // The strings come from the source view's resources when binding runs, so they are ready
    // before initView uses them.
    Resources res = source.getContext().getResources();
    target.no_inventory_data = res.getString(R.string.no_inventory_data);
    target.inventory_in_tenth = res.getString(R.string.clinic_inventory_in_tenth);
    target.inventory_out_tenth = res.getString(R.string.clinic_inventory_out_tenth);
  }

  @Override
  public void unbind() {
    InventoryByInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields are reset; the strings are left as they are.
    target.dateChooseView = null;
    target.lvInventoryIn = null;
    target.tv = null;
  }
}
