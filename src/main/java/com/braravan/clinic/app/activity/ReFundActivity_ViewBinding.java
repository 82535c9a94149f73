/*
 * Connects ReFundActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching field.
 * unbind nulls those fields and can succeed only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.TitleBar;

public class ReFundActivity_ViewBinding implements Unbinder {
  private ReFundActivity target;

  public ReFundActivity_ViewBinding(ReFundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // stated type, naming the field in its message.
    target.tbAppTitle = Utils.findRequiredViewAsType(source, R.id.tb_app_title, "field 'tbAppTitle'", TitleBar.class);
    target.tvOrderTag = Utils.findRequiredViewAsType(source, R.id.tv_order_tag, "field 'tvOrderTag'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvRefundAllTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_all_tag, "field 'tvRefundAllTag'", TextView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_type_tag, "field 'tvRefundTypeTag'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.btnApplyRefund = Utils.findRequiredViewAsType(source, R.id.btn_apply_refund, "field 'btnApplyRefund'", TextView.class);
  }

  @Override
  public void unbind() {
    ReFundActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAppTitle = null;
    target.tvOrderTag = null;
    target.tvOrderId = null;
    target.tvRefundAllTag = null;
    target.tvRefundMoney = null;
    target.tvRefundTypeTag = null;
    target.tvRefundType = null;
    target.btnApplyRefund = null;
  }
}
