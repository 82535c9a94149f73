/*
 * Fills ChildToothFragment's four bound view fields from the inflated layout when ButterKnife.bind
 * runs, and sets them back to null on unbind.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChildToothFragment_ViewBinding implements Unbinder {
  private ChildToothFragment target;

  public ChildToothFragment_ViewBinding(ChildToothFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so a layout
    // lacking any of the four ids fails at bind time.
    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", RelativeLayout.class);
    target.cbUp = Utils.findRequiredViewAsType(source, R.id.cb_up, "field 'cbUp'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cbDown'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChildToothFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contain = null;
    target.cbUp = null;
    target.cbAll = null;
    target.cbDown = null;
  }
}
