/*
 * Connects the views of one credit order row to the fields of a CreditOrderAdapter.ViewHolder. The
 * constructor finds eleven views by id: the logo, the name, the consume text, the quantity, the
 * price, the status, two bottom buttons, the bottom bar, the content area and the divider. It
 * assigns each view with its expected type. unbind nulls every field and rejects a second call.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreditOrderAdapter.ViewHolder target;

  public CreditOrderAdapter$ViewHolder_ViewBinding(CreditOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class fails at once, when the holder is built.
    target.mIvOrder = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'mIvOrder'", ImageView.class);
    target.m_tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'm_tvOrderName'", TextView.class);
    target.m_tvOrderGoodsConsume = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_consume, "field 'm_tvOrderGoodsConsume'", TextView.class);
    target.m_tvOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_good_number, "field 'm_tvOrderGoodsNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvBtmRight = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'tvBtmRight'", TextView.class);
    target.tvBtmLeft = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'tvBtmLeft'", TextView.class);
    // rl_bottom is bound as a LinearLayout, so the layout must declare it as one or this lookup
    // fails.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The divider is bound as a FrameLayout; getView hides it on the last row.
    target.llBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_line, "field 'llBottomLine'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreditOrderAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOrder = null;
    target.m_tvOrderName = null;
    target.m_tvOrderGoodsConsume = null;
    target.m_tvOrderGoodsNum = null;
    target.tvOrderPrice = null;
    target.tvBtmRight = null;
    target.tvBtmLeft = null;
    target.rlBottom = null;
    target.tvOrderStatus = null;
    target.rlContent = null;
    // Every field assigned in the constructor is nulled here too.
    target.llBottomLine = null;
  }
}
