/*
 * Connects the tag-row holder of the tooth tag list to its layout. The constructor finds the
 * required tv_tag TextView in the row and stores it in the holder, and unbind clears that
 * reference again.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ToothHandleAdapter$ToothTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToothHandleAdapter.ToothTagAdapter.ViewHolder target;

  public ToothHandleAdapter$ToothTagAdapter$ViewHolder_ViewBinding(
      ToothHandleAdapter.ToothTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ToothHandleAdapter.ToothTagAdapter.ViewHolder target = this.target;
    // Because target was set to null by the first unbind, a second call throws rather than
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
