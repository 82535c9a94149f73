/*
 * Connects the four view fields of CreditsAddressSelectItemView to the views of an inflated row
 * and later releases them. The constructor looks up each id in source and casts it, and unbind
 * sets the fields to null.
 */
package com.braravan.clinic.app.view.adapterview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditsAddressSelectItemView_ViewBinding implements Unbinder {
  private CreditsAddressSelectItemView target;

  public CreditsAddressSelectItemView_ViewBinding(CreditsAddressSelectItemView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or has a different view type.
    // The layout must therefore contain all four ids as these classes.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditsAddressSelectItemView target = this.target;
    // Because the first unbind clears target, a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
  }
}
