/*
 * Binds the phone-change activity's number label, code input and two buttons by id, sends clicks
 * on both buttons to onClicked, and loads three strings from resources. A missing view fails
 * during construction. unbind throws if it is repeated, nulls the four view fields and removes
 * both click listeners. The string fields keep their values.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.WanJiaClearEditText;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumActivity target;

  private View viewGetDynamicCode;

  private View viewCommit;

  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.edtChangePhone = Utils.findRequiredViewAsType(source, R.id.edt_change_phone_num1, "field 'edtChangePhone'", TextView.class);
    // Each button is both a field and a click target, so it is found once, cast to Button for the
    // field, and kept here so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_change_phone_retrieve_verify_code1, "field 'btnGetDynamicCode' and method 'onClicked'");
    target.btnGetDynamicCode = Utils.castView(view, R.id.btn_change_phone_retrieve_verify_code1, "field 'btnGetDynamicCode'", Button.class);
    viewGetDynamicCode = view;
    // The debouncing listener ignores a repeat tap before the next frame, so one quick double tap
    // asks for a code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone_num_commit, "field 'btnChangePhoneComplete' and method 'onClicked'");
    target.btnChangePhoneComplete = Utils.castView(view, R.id.btn_change_phone_num_commit, "field 'btnChangePhoneComplete'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.edt_change_phone_num_dynamic_code1, "field 'codeView'", WanJiaClearEditText.class);

    // The strings are read once at bind time from the root view's context. They are not read again
    // and unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strWaitFor = res.getString(R.string.wait_for);
    target.strClickToGet = res.getString(R.string.click_to_get);
    target.strReClickToGet = res.getString(R.string.reclick_to_get);
  }

  @Override
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtChangePhone = null;
    target.btnGetDynamicCode = null;
    target.btnChangePhoneComplete = null;
    target.codeView = null;

    viewGetDynamicCode.setOnClickListener(null);
    viewGetDynamicCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
