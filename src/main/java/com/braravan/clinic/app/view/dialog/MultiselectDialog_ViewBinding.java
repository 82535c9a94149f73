/*
 * Connects MultiselectDialog's bound fields and click methods to views found under a given root
 * view, acting as its ButterKnife Unbinder. The constructor looks up each required view, casts it
 * to the field's type and installs debouncing click listeners for cancel and confirm. unbind
 * reverses all of this and may run only once.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MultiselectDialog_ViewBinding implements Unbinder {
  private MultiselectDialog target;

  private View viewTvCancel;

  private View viewTvConfirm;

  public MultiselectDialog_ViewBinding(final MultiselectDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is not under source.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can detach the click listener.
    viewTvCancel = view;
    // ButterKnife's debouncing listener drops a click that arrives before it re-enables, so a
    // quick double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.vDivideLine = Utils.findRequiredView(source, R.id.v_divide_line, "field 'vDivideLine'");
    target.mutiChooseLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_muti_choose, "field 'mutiChooseLayoutView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiselectDialog target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.vDivideLine = null;
    target.mutiChooseLayoutView = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
