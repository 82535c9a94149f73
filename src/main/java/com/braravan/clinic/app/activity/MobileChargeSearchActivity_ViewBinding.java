/*
 * Binds MobileChargeSearchActivity's list, search box and empty view in the Butter Knife manner.
 * It finds each view by id in source and stores it into the activity's fields, then clears those
 * fields on unbind. No listeners are attached here, because the activity sets them up itself in
 * initSearchViews.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class MobileChargeSearchActivity_ViewBinding implements Unbinder {
  private MobileChargeSearchActivity target;

  public MobileChargeSearchActivity_ViewBinding(MobileChargeSearchActivity target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", TopSearchView.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodataView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MobileChargeSearchActivity target = this.target;
    // Unbinding twice throws, which guards against clearing the fields of an activity that is
    // already torn down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.svSearch = null;
    target.nodataView = null;
  }
}
