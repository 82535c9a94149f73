/*
 * Wires InventoryAnalysisActivity's tab strip and pager. The constructor finds each required view
 * in source by id and assigns it to the target, and unbind nulls those fields. A second unbind
 * throws IllegalStateException because target was already cleared.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryAnalysisActivity_ViewBinding implements Unbinder {
  private InventoryAnalysisActivity target;

  public InventoryAnalysisActivity_ViewBinding(InventoryAnalysisActivity target, View source) {
    this.target = target;

    target.tabLayoutClinic = Utils.findRequiredViewAsType(source, R.id.tabLayout_clinic, "field 'tabLayoutClinic'", TabLayout.class);
    target.vpClinic = Utils.findRequiredViewAsType(source, R.id.vp_clinic, "field 'vpClinic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InventoryAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutClinic = null;
    target.vpClinic = null;
  }
}
