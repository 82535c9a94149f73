/*
 * Binds OrderExpressTrackActivity's pull-to-refresh list field to the view with id
 * plv_express_track under the given root, and sets it back to null on unbind.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class OrderExpressTrackActivity_ViewBinding implements Unbinder {
  private OrderExpressTrackActivity target;

  public OrderExpressTrackActivity_ViewBinding(OrderExpressTrackActivity target, View source) {
    this.target = target;

    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.plv_express_track, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    OrderExpressTrackActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
  }
}
