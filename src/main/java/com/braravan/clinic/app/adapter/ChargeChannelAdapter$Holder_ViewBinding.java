/*
 * Looks up the row's CheckedTextView by R.id.ctv_check and stores it in the holder's
 * mCheckTextView, failing if the view is absent; unbind clears that field and refuses a second
 * call.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChargeChannelAdapter$Holder_ViewBinding implements Unbinder {
  private ChargeChannelAdapter.Holder target;

  public ChargeChannelAdapter$Holder_ViewBinding(ChargeChannelAdapter.Holder target, View source) {
    this.target = target;

    target.mCheckTextView = Utils.findRequiredViewAsType(source, R.id.ctv_check, "field 'mCheckTextView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    ChargeChannelAdapter.Holder target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckTextView = null;
  }
}
