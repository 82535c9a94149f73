/*
 * Binds the record activity's lv_con view to mPullToRefreshListView when constructed and clears it
 * on unbind. findRequiredViewAsType fails at once if that view is missing or not a
 * PullToRefreshListView.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class MobileChargePayRefundRecordActivity_ViewBinding implements Unbinder {
   private MobileChargePayRefundRecordActivity target;

   public MobileChargePayRefundRecordActivity_ViewBinding(MobileChargePayRefundRecordActivity target, View source) {
      this.target = target;
      target.mPullToRefreshListView = Utils.<PullToRefreshListView>findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
   }

   @Override
   public void unbind() {
      MobileChargePayRefundRecordActivity target = this.target;
      // Because the first unbind nulls target, calling unbind again throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.mPullToRefreshListView = null;
   }
}
