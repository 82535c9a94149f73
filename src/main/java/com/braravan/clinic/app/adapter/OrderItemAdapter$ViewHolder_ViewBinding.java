/*
 * Connects each view field of an order-list row holder to its child view in the row, and clears
 * those links again on unbind. The constructor looks up each id under the source view and fails
 * with a message naming the field if a view is absent or of the wrong type. unbind nulls every
 * field and may run only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; set to null on the first unbind, which marks the bindings as cleared.
   */
  private OrderItemAdapter.ViewHolder target;

  public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The line and divider views are looked up as plain View, so no cast is applied; the text and
    // layout fields below are cast to their declared type.
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalDepartment = Utils.findRequiredViewAsType(source, R.id.tv_hospital_department, "field 'tvHospitalDepartment'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llDownView = Utils.findRequiredViewAsType(source, R.id.ll_down_view, "field 'llDownView'", LinearLayout.class);
    target.vDownLine = Utils.findRequiredView(source, R.id.v_down_line, "field 'vDownLine'");
    target.vDivideLine = Utils.findRequiredView(source, R.id.v_divide_line, "field 'vDivideLine'");
    target.llOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_order_content, "field 'llOrderContent'", LinearLayout.class);
    target.tvContactHelp = Utils.findRequiredViewAsType(source, R.id.tv_contact_help, "field 'tvContactHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderItemAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails even if
    // clearing the fields is interrupted.
    this.target = null;

    target.vTopLine = null;
    target.tvRefundState = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvHospitalName = null;
    target.tvHospitalDepartment = null;
    target.tvRefund = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.llDownView = null;
    target.vDownLine = null;
    target.vDivideLine = null;
    target.llOrderContent = null;
    target.tvContactHelp = null;
  }
}
