/*
 * Binds the product-name and time text views of one consult product row to a
 * ConsultProAdapter.ViewHolder. unbind clears both fields and throws if it is called again.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ConsultProAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsultProAdapter.ViewHolder target;

  public ConsultProAdapter$ViewHolder_ViewBinding(ConsultProAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mProName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultProAdapter.ViewHolder target = this.target;
    // Once target is null, further unbind calls fail rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProName = null;
    target.mTime = null;
  }
}
