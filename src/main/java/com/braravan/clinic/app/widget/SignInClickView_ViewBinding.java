/*
 * Fills SignInClickView's three view fields by id from the source view and reads viewSize from the
 * px240 dimension in pixels. unbind nulls only the view fields, leaves viewSize in place, and
 * throws if it is called twice.
 */
package com.braravan.clinic.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class SignInClickView_ViewBinding implements Unbinder {
  private SignInClickView target;

  public SignInClickView_ViewBinding(SignInClickView target, View source) {
    this.target = target;

    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.llUpView = Utils.findRequiredViewAsType(source, R.id.ll_up_view, "field 'llUpView'", LinearLayout.class);
    Context context = source.getContext();
    // getDimensionPixelSize rounds to whole pixels and returns at least 1 for a nonzero dimension.
    target.viewSize = context.getResources().getDimensionPixelSize(
        R.dimen.px240);
  }

  @Override
  public void unbind() {
    SignInClickView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeCount = null;
    target.tvSignIn = null;
    target.llUpView = null;
  }
}
