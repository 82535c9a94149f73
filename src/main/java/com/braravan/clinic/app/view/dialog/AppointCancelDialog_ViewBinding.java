/*
 * Connects AppointCancelDialog's left and right buttons, which both call its onClick(View), and
 * its reason ListView. unbind reverses this. If any of the three ids is missing from the dialog
 * layout, the constructor throws.
 */
package com.braravan.clinic.app.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AppointCancelDialog_ViewBinding implements Unbinder {
  private AppointCancelDialog target;

  private View viewLeft;

  private View viewRight;

  public AppointCancelDialog_ViewBinding(final AppointCancelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", TextView.class);
    viewLeft = view;
    // onClick is package-private, and this call compiles only because the binding is in the same
    // package as the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lv_reason, "field 'lvReason'", ListView.class);
  }

  @Override
  public void unbind() {
    AppointCancelDialog target = this.target;
    // A repeat unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.lvReason = null;

    // The listeners are detached so a late click cannot reach the released fragment.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
