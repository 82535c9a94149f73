/*
 * Fills the six view fields of a QuickChargeRecordAdapter.ViewHolder from a record row and later
 * empties them. All lookups happen in the constructor, so the row must hold every id used here.
 * unbind nulls the stored target first, so a repeated call fails.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class QuickChargeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickChargeRecordAdapter.ViewHolder target;

  public QuickChargeRecordAdapter$ViewHolder_ViewBinding(QuickChargeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // lineBottom and viewLastBottom are plain Views, since the adapter only switches their
    // visibility.
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.viewLastBottom = Utils.findRequiredView(source, R.id.view_last_bottom, "field 'viewLastBottom'");
  }

  @Override
  public void unbind() {
    QuickChargeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayIcon = null;
    target.tvPayMoney = null;
    target.tvPayStatus = null;
    target.tvPayTime = null;
    target.lineBottom = null;
    target.viewLastBottom = null;
  }
}
