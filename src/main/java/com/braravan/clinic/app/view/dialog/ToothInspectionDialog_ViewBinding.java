/*
 * Binds the views of ToothInspectionDialog from the given source view. Each required view is
 * looked up and cast, and ButterKnife's Utils throws if an id is missing or the view has another
 * type. The cancel and confirm views are kept so unbind can remove their click listeners. unbind
 * clears every bound field and may run only once.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.HorizontalListView;
import com.braravan.clinic.app.widget.cloudtab.TagCloudLayout;

/**
 * ButterKnife binding for ToothInspectionDialog (bound to its dialog's window): the three project
 * lists, the tooth tags with their divider, and cancel / confirm, which both go to onViewClicked.
 */
public class ToothInspectionDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private ToothInspectionDialog target;

  /**
   * Kept only so unbind can detach the click listener; viewConfirm below is kept for the same
   * reason.
   */
  private View viewCancel;

  private View viewConfirm;

  public ToothInspectionDialog_ViewBinding(final ToothInspectionDialog target, View source) {
    this.target = target;

    View view;
    // The first list is a HorizontalListView, unlike the other two lists.
    target.lvFirst = Utils.findRequiredViewAsType(source, R.id.lv_first, "field 'lvFirst'", HorizontalListView.class);
    target.lvSecond = Utils.findRequiredViewAsType(source, R.id.lv_second, "field 'lvSecond'", ListView.class);
    target.lvThird = Utils.findRequiredViewAsType(source, R.id.lv_third, "field 'lvThird'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled, and
    // then passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // Confirm calls the same onViewClicked as cancel, which must tell the two apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagTooth = Utils.findRequiredViewAsType(source, R.id.tag_tooth, "field 'tagTooth'", TagCloudLayout.class);
    // The divider is bound as a plain View with no cast.
    target.vTagLine = Utils.findRequiredView(source, R.id.v_tag_tooth, "field 'vTagLine'");
  }

  @Override
  public void unbind() {
    ToothInspectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.lvFirst = null;
    target.lvSecond = null;
    target.lvThird = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tagTooth = null;
    target.vTagLine = null;

    // The click listeners are removed so these views no longer reference the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
