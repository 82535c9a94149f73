/*
 * Connects the clinic-search screen's search bar, list and empty-state views to the activity's
 * fields, and sets them back to null on unbind. No click handlers are attached here, because the
 * activity installs its own listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class AssociateClinicActivity_ViewBinding implements Unbinder {
  private AssociateClinicActivity target;

  public AssociateClinicActivity_ViewBinding(AssociateClinicActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view has a different class.
    target.mTopSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mTopSearchView'", TopSearchView.class);
    target.m_llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'm_llEmptyData'", LinearLayout.class);
    target.m_tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'm_tvEmptyData'", TextView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_associated_clinic, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    AssociateClinicActivity target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSearchView = null;
    target.m_llEmptyData = null;
    target.m_tvEmptyData = null;
    target.mPullToRefreshListView = null;
  }
}
