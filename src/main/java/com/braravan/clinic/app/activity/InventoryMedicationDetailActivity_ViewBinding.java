/*
 * Binds InventoryMedicationDetailActivity's tab strip and pager by id in the constructor and nulls
 * both in unbind. A second unbind throws IllegalStateException because target is already cleared.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InventoryMedicationDetailActivity_ViewBinding implements Unbinder {
  private InventoryMedicationDetailActivity target;

  public InventoryMedicationDetailActivity_ViewBinding(InventoryMedicationDetailActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InventoryMedicationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
