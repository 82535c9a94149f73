/*
 * Binds ClinicCommentActivity's list view and px20 dimension from the inflated source view, and
 * clears the list reference on unbind.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ClinicCommentActivity_ViewBinding implements Unbinder {
  private ClinicCommentActivity target;

  public ClinicCommentActivity_ViewBinding(ClinicCommentActivity target, View source) {
    this.target = target;

    // Throws if lv_comments is absent or is not a PullToRefreshListView, naming the field in the
    // message.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    Context context = source.getContext();
    target.starSpacing = context.getResources().getDimensionPixelSize(R.dimen.px20);
  }

  @Override
  public void unbind() {
    ClinicCommentActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
