/*
 * Binds the search screen's list and search bar into the activity's fields, failing fast if either
 * id is missing from the layout. unbind nulls both fields again and throws if the bindings were
 * already cleared.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class MobileChargeAddItemSearchActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a second unbind sees null and throws.
   */
  private MobileChargeAddItemSearchActivity target;

  public MobileChargeAddItemSearchActivity_ViewBinding(MobileChargeAddItemSearchActivity target,
      View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    MobileChargeAddItemSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.svSearch = null;
  }
}
