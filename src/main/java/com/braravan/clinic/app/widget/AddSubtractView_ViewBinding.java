/*
 * Connects the three bound fields of AddSubtractView to views looked up by id in the source view,
 * and clears them again in unbind.
 */
package com.braravan.clinic.app.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AddSubtractView_ViewBinding implements Unbinder {
  private AddSubtractView target;

  public AddSubtractView_ViewBinding(AddSubtractView target, View source) {
    this.target = target;

    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llSubtract = Utils.findRequiredViewAsType(source, R.id.ll_subtract, "field 'llSubtract'", LinearLayout.class);
    target.edtNum = Utils.findRequiredViewAsType(source, R.id.edt_num, "field 'edtNum'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSubtractView target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;
    target.llSubtract = null;
    target.edtNum = null;
  }
}
