/*
 * Binds the single list field of ResumeNotViewedFragment for ButterKnife and releases it again.
 * The constructor looks up R.id.lv_resume and fails if that view is absent or of another type.
 * unbind clears the field and may run only once.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PullToRefreshListView2;

public class ResumeNotViewedFragment_ViewBinding implements Unbinder {
  private ResumeNotViewedFragment target;

  public ResumeNotViewedFragment_ViewBinding(ResumeNotViewedFragment target, View source) {
    this.target = target;

    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.lv_resume, "field 'mPullToRefreshView'", PullToRefreshListView2.class);
  }

  @Override
  public void unbind() {
    ResumeNotViewedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshView = null;
  }
}
