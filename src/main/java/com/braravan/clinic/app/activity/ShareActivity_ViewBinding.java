/*
 * Binds the share popup's six clickable views to ShareActivity.onClicked, each through its own
 * debouncing listener. A reference to each view is kept so unbind can detach the listener later.
 * Each lookup throws if the bound view tree lacks that id, and unbind throws if it runs a second
 * time.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * One field per bound view, kept only so unbind can remove its listener.
   */
  private View share2pyqView;

  private View share2wxView;

  private View share2qqView;

  private View share2xlwbView;

  private View cancelView;

  private View shareLayoutView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share2pyq, "method 'onClicked'");
    share2pyqView = view;
    // The debouncing wrapper lets a quick burst of taps through only once, so a double tap does
    // not start the same share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share2wx, "method 'onClicked'");
    share2wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share2qq, "method 'onClicked'");
    share2qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share2xlwb, "method 'onClicked'");
    share2xlwbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // share_layout gets the same handler as the share options, and onClicked treats it like
    // cancel.
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClicked'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed and its field nulled, so the views no longer call back into the
    // activity after unbinding.
    share2pyqView.setOnClickListener(null);
    share2pyqView = null;
    share2wxView.setOnClickListener(null);
    share2wxView = null;
    share2qqView.setOnClickListener(null);
    share2qqView = null;
    share2xlwbView.setOnClickListener(null);
    share2xlwbView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
  }
}
