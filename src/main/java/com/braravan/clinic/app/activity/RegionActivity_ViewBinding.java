/*
 * Binds RegionActivity's region view: the constructor finds the required ExpandRegionView in the
 * source view and stores it on the activity, and unbind clears it again.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.ExpandRegionView;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  public RegionActivity_ViewBinding(RegionActivity target, View source) {
    this.target = target;

    target.mExpandRegionView = Utils.findRequiredViewAsType(source, R.id.expand_region_view, "field 'mExpandRegionView'", ExpandRegionView.class);
  }

  @Override
  public void unbind() {
    RegionActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandRegionView = null;
  }
}
