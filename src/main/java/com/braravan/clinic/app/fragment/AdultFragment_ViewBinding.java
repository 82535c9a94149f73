/*
 * Binds the four views of AdultFragment by id from an inflated layout and clears them again. The
 * constructor looks up the container and the three range check boxes, each required and of a fixed
 * type. unbind nulls them and its own target, so a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class AdultFragment_ViewBinding implements Unbinder {
  private AdultFragment target;

  public AdultFragment_ViewBinding(AdultFragment target, View source) {
    this.target = target;

    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", RelativeLayout.class);
    target.cbUp = Utils.findRequiredViewAsType(source, R.id.cb_up, "field 'cbUp'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'cbDown'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AdultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contain = null;
    target.cbUp = null;
    target.cbAll = null;
    target.cbDown = null;
  }
}
