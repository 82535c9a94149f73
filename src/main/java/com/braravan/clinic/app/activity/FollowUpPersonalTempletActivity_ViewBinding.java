/*
 * Connects FollowUpPersonalTempletActivity's template list field and empty-tip field to views
 * found by id under a source view, checking each type and naming the field in failure messages.
 * unbind sets both fields to null and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FollowUpPersonalTempletActivity_ViewBinding implements Unbinder {
  private FollowUpPersonalTempletActivity target;

  public FollowUpPersonalTempletActivity_ViewBinding(FollowUpPersonalTempletActivity target,
      View source) {
    this.target = target;

    target.ptrTemplet = Utils.findRequiredViewAsType(source, R.id.ptr_templet, "field 'ptrTemplet'", PullToRefreshListView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpPersonalTempletActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object stops holding the activity.
    this.target = null;

    target.ptrTemplet = null;
    target.tvEmptyTip = null;
  }
}
