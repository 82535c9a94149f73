/*
 * ButterKnife binding that looks up the list view and the search bar by id in the given view and
 * assigns them to the activity's fields, throwing if either required view is missing or of the
 * wrong type. unbind clears both fields and may run only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TopSearchView;

public class ClinicProductAppointSearchActivity_ViewBinding implements Unbinder {
  private ClinicProductAppointSearchActivity target;

  public ClinicProductAppointSearchActivity_ViewBinding(ClinicProductAppointSearchActivity target,
      View source) {
    this.target = target;
    
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_clinic_product_appoint, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.mTopSearchView = Utils.findRequiredViewAsType(source, R.id.sv_clinic_product_appoint, "field 'mTopSearchView'", TopSearchView.class);
  }

  @Override
  public void unbind() {
    ClinicProductAppointSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    

    target.mPullToRefreshListView = null;
    target.mTopSearchView = null;
  }
}
