/*
 * Connects FollowUpActivity's follow-up list field and empty-tip field to views found by id under
 * a source view, checking their types. unbind sets both fields back to null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FollowUpActivity_ViewBinding implements Unbinder {
  private FollowUpActivity target;

  public FollowUpActivity_ViewBinding(FollowUpActivity target, View source) {
    this.target = target;

    target.followListView = Utils.findRequiredViewAsType(source, R.id.followup_list, "field 'followListView'", PullToRefreshListView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this object no longer holds the activity.
    this.target = null;

    target.followListView = null;
    target.tvEmptyView = null;
  }
}
