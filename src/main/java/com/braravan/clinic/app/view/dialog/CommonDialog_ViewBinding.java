/*
 * Connects a CommonDialog to its inflated views. The constructor looks up each required view by id
 * in the source view, stores it in the dialog's fields, and wires five clickable views to the
 * dialog's click methods; unbind reverses all of it. tv_confirm and tv_update_right_now both lead
 * to onConfirmClick, tv_cancel and tv_ignore_update to onCancelClick, and tv_update_later to
 * onRemindLaterClick.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.MaxListView;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  /**
   * The clickable views are kept in these fields so unbind can remove their listeners.
   */
  private View cancelView;

  private View confirmView;

  private View updateNowView;

  private View ignoreUpdateView;

  private View updateLaterView;

  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so dialog_common must contain each of these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etModify = Utils.findRequiredViewAsType(source, R.id.et_modify, "field 'etModify'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.vDivideLine = Utils.findRequiredView(source, R.id.v_divide_line, "field 'vDivideLine'");
    target.maxListView = Utils.findRequiredViewAsType(source, R.id.max_listview, "field 'maxListView'", MaxListView.class);
    target.mlvSingleChoice = Utils.findRequiredViewAsType(source, R.id.mlv_single_choice, "field 'mlvSingleChoice'", ListView.class);
    target.llOperateLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperateLayoutView'", LinearLayout.class);
    target.llOperateLayoutView2 = Utils.findRequiredViewAsType(source, R.id.ll_operate_option2, "field 'llOperateLayoutView2'", LinearLayout.class);
    target.vLineView = Utils.findRequiredView(source, R.id.v_line, "field 'vLineView'");
    // Bound without a field, only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_update_right_now, "method 'onConfirmClick'");
    updateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore_update, "method 'onCancelClick'");
    ignoreUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_later, "method 'onRemindLaterClick'");
    updateLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemindLaterClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.etModify = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvErrorMsg = null;
    target.vDivideLine = null;
    target.maxListView = null;
    target.mlvSingleChoice = null;
    target.llOperateLayoutView = null;
    target.llOperateLayoutView2 = null;
    target.vLineView = null;

    // Listeners are removed so the views no longer reach the dialog through their click handlers.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    updateNowView.setOnClickListener(null);
    updateNowView = null;
    ignoreUpdateView.setOnClickListener(null);
    ignoreUpdateView = null;
    updateLaterView.setOnClickListener(null);
    updateLaterView = null;
  }
}
