/*
 * Connects AccompanyExplainDialog's close icon to its onViewClicked method and removes that link
 * on unbind. The lookup is required, so a layout without R.id.iv_close throws in the constructor.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AccompanyExplainDialog_ViewBinding implements Unbinder {
  private AccompanyExplainDialog target;

  private View viewSource;

  public AccompanyExplainDialog_ViewBinding(final AccompanyExplainDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewSource = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps reaches onViewClicked
    // once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
