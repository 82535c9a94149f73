/*
 * Binds the tab strip and the pager of ClinicProductAppointActivity by id and clears both fields
 * on unbind. A missing view makes the constructor throw. A second unbind call throws
 * IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicProductAppointActivity_ViewBinding implements Unbinder {
  private ClinicProductAppointActivity target;

  public ClinicProductAppointActivity_ViewBinding(ClinicProductAppointActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClinicProductAppointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
