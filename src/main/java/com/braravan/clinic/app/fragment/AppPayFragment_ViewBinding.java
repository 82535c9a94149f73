/*
 * Connects an AppPayFragment to the views of an inflated layout. The constructor looks up the fee
 * text, the two payment icons and the confirm button, and sends confirm clicks to the fragment's
 * onClick. unbind later clears those references and removes the listener.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppPayFragment_ViewBinding implements Unbinder {
  private AppPayFragment target;

  private View confirmView;

  public AppPayFragment_ViewBinding(final AppPayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is absent from source or the view has
    // another class.
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Keeps the button so unbind can remove its click listener; the fragment's own field is
    // cleared separately.
    confirmView = view;
    // A debouncing listener, so quick repeated taps reach onClick once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppPayFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFee = null;
    target.ivWxPay = null;
    target.ivAliPay = null;
    target.btnConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
