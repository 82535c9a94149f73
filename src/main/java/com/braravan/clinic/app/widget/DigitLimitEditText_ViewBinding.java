/*
 * Binds DigitLimitEditText's edit field and unit label by id and loads its px18 dimension into
 * vPadding; DigitLimitEditText.init reaches this class through ButterKnife.bind. unbind nulls the
 * two view fields once and throws on a repeat call, while the padding value stays on the target.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class DigitLimitEditText_ViewBinding implements Unbinder {
  private DigitLimitEditText target;

  public DigitLimitEditText_ViewBinding(DigitLimitEditText target, View source) {
    this.target = target;

    target.etDigitLimit = Utils.findRequiredViewAsType(source, R.id.et_digit_limit, "field 'etDigitLimit'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to a whole number of pixels.
    target.vPadding = res.getDimensionPixelSize(R.dimen.px18);
  }

  @Override
  public void unbind() {
    DigitLimitEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDigitLimit = null;
    target.tvUnit = null;
  }
}
