/*
 * Binds CreditsAddressManagerActivity's pull-to-refresh list and create-address text view to
 * R.id.lv_con and R.id.tv_create_address in the given layout, and ButterKnife fails when either
 * view is missing or has another type. unbind sets both fields to null and drops the target so the
 * binding no longer holds the activity.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class CreditsAddressManagerActivity_ViewBinding implements Unbinder {
  private CreditsAddressManagerActivity target;

  public CreditsAddressManagerActivity_ViewBinding(CreditsAddressManagerActivity target,
      View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.tvCreateAddress = Utils.findRequiredViewAsType(source, R.id.tv_create_address, "field 'tvCreateAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditsAddressManagerActivity target = this.target;
    // Once the bindings are cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.tvCreateAddress = null;
  }
}
