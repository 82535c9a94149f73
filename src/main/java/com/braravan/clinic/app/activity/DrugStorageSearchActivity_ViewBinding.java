/*
 * Binds the search activity's pull-to-refresh list and top search view by id onto its fields, and
 * nulls both on unbind. Each lookup throws if the layout lacks the id or the view has another
 * type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class DrugStorageSearchActivity_ViewBinding implements Unbinder {
  private DrugStorageSearchActivity target;

  public DrugStorageSearchActivity_ViewBinding(DrugStorageSearchActivity target, View source) {
    this.target = target;

    target.mDrugListView = Utils.findRequiredViewAsType(source, R.id.lv_drug, "field 'mDrugListView'", PullToRefreshListView.class);
    target.topSearchView = Utils.findRequiredViewAsType(source, R.id.top_search, "field 'topSearchView'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    DrugStorageSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrugListView = null;
    target.topSearchView = null;
  }
}
