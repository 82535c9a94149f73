/*
 * Wires the close icon in OrderProtocolDialog's view to onViewClicked through a debouncing click
 * listener. unbind detaches that listener and throws if called a second time.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class OrderProtocolDialog_ViewBinding implements Unbinder {
  private OrderProtocolDialog target;

  private View viewIvClose;

  public OrderProtocolDialog_ViewBinding(final OrderProtocolDialog target, View source) {
    this.target = target;

    View view;
    // Only a method is bound here, so the view is kept in viewIvClose for unbind rather than
    // stored on the dialog; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderProtocolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
