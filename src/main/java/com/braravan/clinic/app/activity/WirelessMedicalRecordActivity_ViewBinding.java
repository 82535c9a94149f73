/*
 * Looks up the tab layout, view pager and drag widget by id under the given root and assigns them
 * to the activity's fields; findRequiredViewAsType throws if a view is missing or of another type.
 * unbind nulls all three fields and clears target.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DragWidgetLayout;

public class WirelessMedicalRecordActivity_ViewBinding implements Unbinder {
  private WirelessMedicalRecordActivity target;

  public WirelessMedicalRecordActivity_ViewBinding(WirelessMedicalRecordActivity target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    target.mDragWidget = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'mDragWidget'", DragWidgetLayout.class);
  }

  @Override
  public void unbind() {
    WirelessMedicalRecordActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mDragWidget = null;
  }
}
