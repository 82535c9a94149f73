/*
 * Binds WaitFollowupAdapter.ViewHolderTime to its row view by finding the time TextView and
 * storing it in timeView. unbind() clears that field and the holder reference, and a second call
 * throws IllegalStateException.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class WaitFollowupAdapter$ViewHolderTime_ViewBinding implements Unbinder {
  private WaitFollowupAdapter.ViewHolderTime target;

  public WaitFollowupAdapter$ViewHolderTime_ViewBinding(WaitFollowupAdapter.ViewHolderTime target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitFollowupAdapter.ViewHolderTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
  }
}
