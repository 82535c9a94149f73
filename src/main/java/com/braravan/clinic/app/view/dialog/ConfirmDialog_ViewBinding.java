/*
 * Binds a ConfirmDialog to its views and resources. The constructor finds the two required views
 * in the source view and resolves the theme color and two strings through the source's context.
 * unbind clears the view fields and throws if it is called twice.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color for the source view's context.
    target.theme_color_primary = ContextCompat.getColor(context, R.color.theme_color_primary);
    target.wanlitong_unbind = res.getString(R.string.credit_wanlitong_unbind);
    target.help_number = res.getString(R.string.help_number);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color and strings stay set.
    target.tvTitle = null;
    target.btnConfirm = null;
  }
}
