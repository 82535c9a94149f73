/*
 * Binds the order detail screen. The constructor finds each of twelve required views in the source
 * view by id and stores it in the matching activity field, and unbind clears them all. No click
 * listeners are attached here, because the activity sets the coupon row's click once order data
 * arrives. unbind throws on a second call because it clears target first.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsOrderDetailActivity_ViewBinding implements Unbinder {
  private CreditsOrderDetailActivity target;

  public CreditsOrderDetailActivity_ViewBinding(CreditsOrderDetailActivity target, View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_title_number, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_order_title_date, "field 'tvOrderDetailDate'", TextView.class);
    target.tvOrderDetailTotalPoint = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total_point, "field 'tvOrderDetailTotalPoint'", TextView.class);
    target.llOrderCouponCode = Utils.findRequiredViewAsType(source, R.id.ll_order_coupon_code, "field 'llOrderCouponCode'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    // The layout id tv_order_goods_consume fills the field tvOrderUnitPrice, so the id and the
    // field name differ.
    target.tvOrderUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_consume, "field 'tvOrderUnitPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_good_number, "field 'tvOrderNumber'", TextView.class);
    target.ivOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderDetail'", ImageView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditsOrderDetailActivity target = this.target;
    // A second unbind call lands here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.tvOrderNo = null;
    target.tvOrderDetailDate = null;
    target.tvOrderDetailTotalPoint = null;
    target.llOrderCouponCode = null;
    target.tvOrderName = null;
    target.tvOrderUnitPrice = null;
    target.tvOrderNumber = null;
    target.ivOrderDetail = null;
    target.rlAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
