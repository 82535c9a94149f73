/*
 * Binds the list view and two string resources of AppointByDocListActivity, and clears the view
 * field again on unbind.
 */
package com.braravan.clinic.app.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class AppointByDocListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, after which a second unbind throws.
   */
  private AppointByDocListActivity target;

  public AppointByDocListActivity_ViewBinding(AppointByDocListActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.doc_list, "field 'mListView'", PullToRefreshListView.class);

    // Both strings are resolved once, at bind time, from the resources of the source view's
    // context.
    Resources res = source.getContext().getResources();
    target.departmentNotDistributed = res.getString(R.string.department_not_distributed);
    target.doctorNotDistributed = res.getString(R.string.doctor_not_distributed);
  }

  @Override
  public void unbind() {
    AppointByDocListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view field is cleared, so the two strings stay on the activity.
    target.mListView = null;

  }
}
