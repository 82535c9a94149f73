/*
 * Sets the activity's pager and tab layout fields from views found by id in the source view, and
 * clears both on unbind. A view that is missing or of another type makes the lookup throw.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class FollowUpTempletActivity_ViewBinding implements Unbinder {
  private FollowUpTempletActivity target;

  public FollowUpTempletActivity_ViewBinding(FollowUpTempletActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FollowUpTempletActivity target = this.target;
    // The target is set to null just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
