/*
 * Binds the report screen's list, date picker and empty-state view by resource id. Required
 * lookups make a layout without one of these ids fail when binding, not later.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class AttendanceReportActivity_ViewBinding implements Unbinder {
  private AttendanceReportActivity target;

  public AttendanceReportActivity_ViewBinding(AttendanceReportActivity target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodataView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceReportActivity target = this.target;
    // A second unbind throws, because the first one clears target before nulling the activity's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.dvChoose = null;
    target.nodataView = null;
  }
}
