/*
 * Connects the anti-cheat screen's three check-mark images, two text views and confirm button to
 * the activity's fields. It sends clicks on the three option rows and on the confirm button to the
 * activity's single onClick method. The four clickable views are kept so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AttendanceCheatPreventActivity_ViewBinding implements Unbinder {
  private AttendanceCheatPreventActivity target;

  private View viewConfirm;

  private View viewTypeNone;

  private View viewTypeSingleUser;

  private View viewTypePhoneBind;

  public AttendanceCheatPreventActivity_ViewBinding(final AttendanceCheatPreventActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvTypeNone = Utils.findRequiredViewAsType(source, R.id.iv_type_none, "field 'mIvTypeNone'", ImageView.class);
    target.mIvTypeSingleUser = Utils.findRequiredViewAsType(source, R.id.iv_type_single_user, "field 'mIvTypeSingleUser'", ImageView.class);
    target.mIvTypePhoneBind = Utils.findRequiredViewAsType(source, R.id.iv_type_phone_bind, "field 'mIvTypePhoneBind'", ImageView.class);
    // The confirm button is both a field and a click target, so one lookup serves both roles and
    // the result is then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    // Debouncing ignores another tap until the main thread runs its next queued task, so a double
    // tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTypeTips = Utils.findRequiredViewAsType(source, R.id.tv_type_tips, "field 'mTvTypeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_none, "method 'onClick'");
    viewTypeNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_single_user, "method 'onClick'");
    viewTypeSingleUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_phone_bind, "method 'onClick'");
    viewTypePhoneBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceCheatPreventActivity target = this.target;
    // Calling unbind twice throws; target is cleared right after the check so the next call sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTypeNone = null;
    target.mIvTypeSingleUser = null;
    target.mIvTypePhoneBind = null;
    target.mBtnConfirm = null;
    target.mTvType = null;
    target.mTvTypeTips = null;

    // Detaching the listeners drops their references to the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewTypeNone.setOnClickListener(null);
    viewTypeNone = null;
    viewTypeSingleUser.setOnClickListener(null);
    viewTypeSingleUser = null;
    viewTypePhoneBind.setOnClickListener(null);
    viewTypePhoneBind = null;
  }
}
