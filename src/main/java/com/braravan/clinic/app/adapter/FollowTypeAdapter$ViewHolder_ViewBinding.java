/*
 * Looks up the value text, choice icon and row layout of a FollowTypeAdapter row by id and stores
 * them in the holder's @BindView fields. Calling unbind clears those fields and drops the holder,
 * following ButterKnife's Unbinder contract.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FollowTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowTypeAdapter.ViewHolder target;

  public FollowTypeAdapter$ViewHolder_ViewBinding(FollowTypeAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can clear the same fields later. A null target afterwards
    // marks the bindings as released.
    this.target = target;

    // If the id is missing from source, this throws, and the quoted field description appears in
    // the error message.
    target.valueView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueView'", TextView.class);
    target.choiceView = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'choiceView'", ImageView.class);
    target.itemLinearView = Utils.findRequiredViewAsType(source, R.id.item_linear, "field 'itemLinearView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FollowTypeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueView = null;
    target.choiceView = null;
    target.itemLinearView = null;
  }
}
