/*
 * ButterKnife binding for InsuranceRecordActivity: the constructor finds the tab strip and the
 * pager by id in source and assigns them, and unbind nulls both. A missing or mistyped view makes
 * the lookup fail with the quoted field name.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class InsuranceRecordActivity_ViewBinding implements Unbinder {
  private InsuranceRecordActivity target;

  public InsuranceRecordActivity_ViewBinding(InsuranceRecordActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InsuranceRecordActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
