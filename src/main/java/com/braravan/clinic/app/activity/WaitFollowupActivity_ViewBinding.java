/*
 * Assigns a WaitFollowupActivity's list view and empty-state layout from its inflated layout,
 * throwing if either id is absent or of another type.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WaitFollowupActivity_ViewBinding implements Unbinder {
  private WaitFollowupActivity target;

  public WaitFollowupActivity_ViewBinding(WaitFollowupActivity target, View source) {
    this.target = target;

    target.waitFollowupView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'waitFollowupView'", ListView.class);
    target.nodataLinearView = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'nodataLinearView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitFollowupActivity target = this.target;
    // unbind nulls both fields and its own target, so a second call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitFollowupView = null;
    target.nodataLinearView = null;
  }
}
