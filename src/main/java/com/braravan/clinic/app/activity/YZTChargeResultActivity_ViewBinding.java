/*
 * Hand-written-style ButterKnife binder for the charge result screen. The constructor looks up
 * each required view by id, casts it, and stores it in the activity's fields. It then wires the
 * finish view to onViewClicked. unbind reverses this by detaching the click listener and nulling
 * every field, and it may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class YZTChargeResultActivity_ViewBinding implements Unbinder {
  private YZTChargeResultActivity target;

  /**
   * The finish view is kept so unbind can remove its click listener. The other views are reached
   * only through the target's fields.
   */
  private View orderFinishView;

  public YZTChargeResultActivity_ViewBinding(final YZTChargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvBusinessNum = Utils.findRequiredViewAsType(source, R.id.tv_business_num, "field 'tvBusinessNum'", TextView.class);
    target.tvBusinessOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_business_order_num, "field 'tvBusinessOrderNum'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tv_deal_type, "field 'tvDealType'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_stutus, "field 'ivPayStatus'", ImageView.class);
    target.rlDealType = Utils.findRequiredViewAsType(source, R.id.rl_deal_type, "field 'rlDealType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_finish, "method 'onViewClicked'");
    orderFinishView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so the event is
    // not posted twice and finish is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YZTChargeResultActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of running on stale
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderMoney = null;
    target.tvBusinessNum = null;
    target.tvBusinessOrderNum = null;
    target.tvDealTime = null;
    target.tvDealType = null;
    target.tvPayStatus = null;
    target.ivPayStatus = null;
    target.rlDealType = null;

    // Removing the listener stops the view from keeping the old activity reachable through the
    // anonymous class.
    orderFinishView.setOnClickListener(null);
    orderFinishView = null;
  }
}
