/*
 * Looks up the template name, time and select checkbox of a FollowUpTempletAdapter row by id and
 * assigns them to the holder. Calling unbind nulls these fields and forgets the holder.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FollowUpTempletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowUpTempletAdapter.ViewHolder target;

  public FollowUpTempletAdapter$ViewHolder_ViewBinding(FollowUpTempletAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can clear this holder's fields. It becomes null once bindings are
    // released.
    this.target = target;

    // Each lookup throws if the id is absent from source, so the row layout must contain all three
    // views.
    target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FollowUpTempletAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTemplateName = null;
    target.tvTime = null;
    target.cbSelect = null;
  }
}
