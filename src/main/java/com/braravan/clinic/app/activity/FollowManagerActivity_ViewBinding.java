/*
 * Connects FollowManagerActivity's list field and no-data field to views found by id under a
 * source view, checking the type of each. unbind clears both fields and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class FollowManagerActivity_ViewBinding implements Unbinder {
  private FollowManagerActivity target;

  public FollowManagerActivity_ViewBinding(FollowManagerActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullToRefreshListView.class);
    target.nodataLinearView = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'nodataLinearView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowManagerActivity target = this.target;
    // A second call throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this object no longer holds the activity.
    this.target = null;

    target.listView = null;
    target.nodataLinearView = null;
  }
}
