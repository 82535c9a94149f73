/*
 * ButterKnife binding for InnerStaffSwitchClinicActivity: the constructor finds the required list
 * view by id in source and assigns it to the activity's field, and unbind clears it.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class InnerStaffSwitchClinicActivity_ViewBinding implements Unbinder {
  private InnerStaffSwitchClinicActivity target;

  public InnerStaffSwitchClinicActivity_ViewBinding(InnerStaffSwitchClinicActivity target,
      View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_practice_place, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    InnerStaffSwitchClinicActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
