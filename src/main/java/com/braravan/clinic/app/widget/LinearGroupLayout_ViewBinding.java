/*
 * Binds LinearGroupLayout's three views by id and resolves its default text colour from resources,
 * failing with an exception when a required view is missing. unbind clears the view fields and can
 * run once.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class LinearGroupLayout_ViewBinding implements Unbinder {
  private LinearGroupLayout target;

  public LinearGroupLayout_ViewBinding(LinearGroupLayout target, View source) {
    this.target = target;

    target.tvLeft =
        Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight =
        Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // The colour comes from the source view's context through ContextCompat.
    Context context = source.getContext();
    target.defTextColor = ContextCompat.getColor(context, R.color.common_text_color_primary);
  }

  @Override
  public void unbind() {
    LinearGroupLayout target = this.target;
    if (target == null) {
      // A repeated unbind throws here, because target was cleared by the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view references are cleared; the resolved colour stays in the int field.
    target.tvLeft = null;
    target.tvRight = null;
    target.rlContainer = null;
  }
}
