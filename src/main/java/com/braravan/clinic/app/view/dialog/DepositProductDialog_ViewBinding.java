/*
 * Connects a DepositProductDialog to its layout. The constructor finds each required view in
 * source, stores it in the dialog's fields, attaches click listeners that forward to
 * onDepositTypeClick or onConfirmClick, and resolves the two colors from the source's context.
 * unbind clears those fields and listeners and may run only once.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DepositProductDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private DepositProductDialog target;

  /**
   * These view references are held only so unbind can remove their click listeners.
   */
  private View viewPost;

  private View viewCash;

  private View viewWechat;

  private View viewAlipay;

  private View viewNextStep;

  public DepositProductDialog_ViewBinding(final DepositProductDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onDepositTypeClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    viewPost = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks on every debounced view until a
    // posted re-enable runs on the main thread, so a double tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four type labels call the same handler, which tells them apart by view id.
        target.onDepositTypeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onDepositTypeClick'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDepositTypeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onDepositTypeClick'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDepositTypeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onDepositTypeClick'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDepositTypeClick(clicked);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.etDepositAmt = Utils.findRequiredViewAsType(source, R.id.et_deposit_amount, "field 'etDepositAmt'", EditText.class);
    // Bound only for its click; the dialog keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onConfirmClick'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });

    // Colors are looked up once, at bind time, from the layout's context.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
    target.colorHighlight = ContextCompat.getColor(context, R.color.common_view_highlight_color);
  }

  @Override
  public void unbind() {
    DepositProductDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color ints keep their values; only view references and listeners are cleared.
    target.tvPost = null;
    target.tvCash = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvErrorMsg = null;
    target.etDepositAmt = null;

    viewPost.setOnClickListener(null);
    viewPost = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
