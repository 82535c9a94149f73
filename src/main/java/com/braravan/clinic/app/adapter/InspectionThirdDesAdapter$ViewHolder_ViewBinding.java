/*
 * Attaches the logo image, category text and selection mark of one inspection-item row to the
 * fields of an InspectionThirdDesAdapter.ViewHolder, and detaches them on request. All lookups
 * happen in the constructor, and unbind is meant to follow it exactly once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InspectionThirdDesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InspectionThirdDesAdapter.ViewHolder target;

  public InspectionThirdDesAdapter$ViewHolder_ViewBinding(InspectionThirdDesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row or
    // the view found is not of the requested class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    InspectionThirdDesAdapter.ViewHolder target = this.target;
    // The target is nulled before the views are cleared, so a second call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvCategory = null;
    target.ivSelect = null;
  }
}
