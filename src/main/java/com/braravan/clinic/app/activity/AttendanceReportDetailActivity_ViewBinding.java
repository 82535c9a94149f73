/*
 * Binds the detail screen's date picker, list, empty-state view and name label by resource id.
 * Required lookups make a layout without one of these ids fail at binding time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class AttendanceReportDetailActivity_ViewBinding implements Unbinder {
  private AttendanceReportDetailActivity target;

  public AttendanceReportDetailActivity_ViewBinding(AttendanceReportDetailActivity target,
      View source) {
    this.target = target;

    target.dvChoose = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dvChoose'", DateChooseView.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.nodataView = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodataView'", LinearLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceReportDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target. The fields are then nulled so
    // the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvChoose = null;
    target.mPullToRefreshListView = null;
    target.nodataView = null;
    target.nameTxt = null;
  }
}
