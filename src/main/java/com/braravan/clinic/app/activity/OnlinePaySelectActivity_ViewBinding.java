/*
 * Binds OnlinePaySelectActivity's submit label, its two pay rows and its root layout from a root
 * view, and undoes that in unbind. Each of the four is found by id, failing at bind time if
 * absent, and gets a debouncing listener that forwards to onViewClicked. The first three are also
 * cast and stored in the activity's fields. All four views are kept here so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.LinearGroupLayout;

public class OnlinePaySelectActivity_ViewBinding implements Unbinder {
  private OnlinePaySelectActivity target;

  private View submitPayView;

  private View wechatPayView;

  private View aliPayView;

  private View selectRootView;

  public OnlinePaySelectActivity_ViewBinding(final OnlinePaySelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit_pay, "field 'mPaySubmit' and method 'onViewClicked'");
    target.mPaySubmit = Utils.castView(view, R.id.tv_submit_pay, "field 'mPaySubmit'", TextView.class);
    submitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'onViewClicked'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", LinearGroupLayout.class);
    wechatPayView = view;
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
    // ll_select_root has no field in the activity, so it is looked up only for its click listener,
    // and the message names just the method.
    view = Utils.findRequiredView(source, R.id.ll_select_root, "method 'onViewClicked'");
    selectRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnlinePaySelectActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaySubmit = null;
    target.rlWechatPay = null;
    target.rlAliPay = null;

    // Removing the listeners drops the views' references to the anonymous listeners that call into
    // target.
    submitPayView.setOnClickListener(null);
    submitPayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    selectRootView.setOnClickListener(null);
    selectRootView = null;
  }
}
