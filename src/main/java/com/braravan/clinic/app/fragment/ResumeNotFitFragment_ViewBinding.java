/*
 * Finds the fragment's PullToRefreshListView2 by id lv_resume when ButterKnife.bind runs in
 * initView, and sets the field back to null on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PullToRefreshListView2;

public class ResumeNotFitFragment_ViewBinding implements Unbinder {
  private ResumeNotFitFragment target;

  public ResumeNotFitFragment_ViewBinding(ResumeNotFitFragment target, View source) {
    this.target = target;

    // Throws, with the field name in the message, when the view is absent or of another type.
    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.lv_resume, "field 'mPullToRefreshView'", PullToRefreshListView2.class);
  }

  @Override
  public void unbind() {
    ResumeNotFitFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefreshView = null;

    this.target = null;
  }
}
