/*
 * Binds the tab strip and pager of a MouthTreatmentActivity from source in the constructor, and
 * clears both fields in unbind, which may run only once.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class MouthTreatmentActivity_ViewBinding implements Unbinder {
  private MouthTreatmentActivity target;

  public MouthTreatmentActivity_ViewBinding(MouthTreatmentActivity target, View source) {
    this.target = target;

    // If either view is missing from the layout, construction fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MouthTreatmentActivity target = this.target;
    // A repeated unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
