/*
 * Binds MobileChargeRefundConfirmActivity's views in the Butter Knife manner. The constructor
 * looks up each required view by id in source and stores it in a target field. It also hangs
 * debouncing click listeners on the refund-way view and the submit view, and both forward to
 * target.onViewClicked. unbind reverses this and may run only once per binding; the target must
 * not touch these fields afterwards, because they are then null.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ItemView;

public class MobileChargeRefundConfirmActivity_ViewBinding implements Unbinder {
  private MobileChargeRefundConfirmActivity target;

  private View viewRefundWay;

  private View viewSubmit;

  public MobileChargeRefundConfirmActivity_ViewBinding(final MobileChargeRefundConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string is used only
    // to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_refund_way, "field 'mIvRefundWay' and method 'onViewClicked'");
    target.mIvRefundWay = Utils.castView(view, R.id.iv_refund_way, "field 'mIvRefundWay'", ItemView.class);
    // The view is kept so that unbind can detach its listener later.
    viewRefundWay = view;
    // With a debouncing listener, a rapid double tap reaches onViewClicked only once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are bound without listeners. Their views are found and cast to the stated type,
    // and a missing view or a wrong type fails here.
    target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayValue'", TextView.class);
    target.tvQianfeiValue = Utils.findRequiredViewAsType(source, R.id.tv_qianfei_value, "field 'tvQianfeiValue'", TextView.class);
    target.tvBackValue = Utils.findRequiredViewAsType(source, R.id.tv_back_value, "field 'tvBackValue'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvWJPayTips = Utils.findRequiredViewAsType(source, R.id.tv_wj_pay_tips, "field 'tvWJPayTips'", TextView.class);
    // The submit view has no field in the target. It is reached only through onViewClicked and
    // through viewSubmit, kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MobileChargeRefundConfirmActivity target = this.target;
    // A second call to unbind fails fast instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRefundWay = null;
    target.tvPayValue = null;
    target.tvQianfeiValue = null;
    target.tvBackValue = null;
    target.etContent = null;
    target.tvWJPayTips = null;

    // Listeners are removed so the views no longer hold references back to the target.
    viewRefundWay.setOnClickListener(null);
    viewRefundWay = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
