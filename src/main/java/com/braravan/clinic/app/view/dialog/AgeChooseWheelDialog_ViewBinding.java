/*
 * Binds AgeChooseWheelDialog's cancel and confirm text views and its two wheels, and sends both
 * clicks to the single onViewClicked(View) handler. unbind releases these views. Every lookup is
 * required, so a layout missing any of the four ids throws in the constructor.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.wheelview.WheelView;

public class AgeChooseWheelDialog_ViewBinding implements Unbinder {
  private AgeChooseWheelDialog target;

  private View viewCancel;

  private View viewConfirm;

  public AgeChooseWheelDialog_ViewBinding(final AgeChooseWheelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can switch on its id to tell
        // cancel from confirm.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wvAge = Utils.findRequiredViewAsType(source, R.id.wv_age, "field 'wvAge'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared. The nulling below still reaches the
    // dialog, and a later call sees null and throws.
    AgeChooseWheelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.wvAge = null;
    target.wvMonth = null;

    // The listeners are removed as well as the references, so the views can no longer call into
    // the released dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
