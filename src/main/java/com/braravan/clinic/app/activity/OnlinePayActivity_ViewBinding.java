/*
 * Binds OnlinePayActivity's views, click handlers and fail message from a root view, and undoes
 * the view and listener bindings in unbind. The constructor looks up each id under source, casts
 * it and stores it in the activity's field. For the two pay rows and the pay button, it also
 * attaches a debouncing listener that forwards to onViewClicked. References to those three
 * clickable views are kept so unbind can detach their listeners.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.LinearGroupLayout;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  private OnlinePayActivity target;

  private View wechatPayView;

  private View aliPayView;

  private View payView;

  public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this text, when the id is absent
    // from source, so a layout without the row fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onViewClicked'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", LinearGroupLayout.class);
    wechatPayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", LinearGroupLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvPaySubject = Utils.findRequiredViewAsType(source, R.id.tv_pay_subject, "field 'tvPaySubject'", TextView.class);
    target.tvDataLine = Utils.findRequiredViewAsType(source, R.id.tv_data_line, "field 'tvDataLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.tvDemoText = Utils.findRequiredViewAsType(source, R.id.tv_demo, "field 'tvDemoText'", TextView.class);
    // The string is resolved once, at bind time; unbind does not clear pay_fail.
    target.pay_fail = source.getContext().getResources().getString(R.string.pay_fail);
  }

  @Override
  public void unbind() {
    OnlinePayActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWechatPay = null;
    target.rlAliPay = null;
    target.tvClinicName = null;
    target.tvPaySubject = null;
    target.tvDataLine = null;
    target.tvPay = null;
    target.totalMoney = null;
    target.tvDemoText = null;

    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
