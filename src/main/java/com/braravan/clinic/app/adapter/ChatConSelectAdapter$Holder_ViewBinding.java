/*
 * Finds the row's group_name and age TextViews and its logo ImageView in the given view and stores
 * them in the ChatConSelectAdapter holder, failing if any of them is missing; unbind nulls all
 * three fields and throws if it is called a second time.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChatConSelectAdapter$Holder_ViewBinding implements Unbinder {
  private ChatConSelectAdapter.Holder target;

  public ChatConSelectAdapter$Holder_ViewBinding(ChatConSelectAdapter.Holder target, View source) {
    this.target = target;

    target.groupNameTxt = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupNameTxt'", TextView.class);
    target.ageTxt = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTxt'", TextView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatConSelectAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameTxt = null;
    target.ageTxt = null;
    target.logoImg = null;
  }
}
