/*
 * Finds the statistics activity's tab strip and pager by id and assigns them to its fields,
 * failing at bind time if either view is missing from the layout. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChainPatientStatisticsActivity_ViewBinding implements Unbinder {
  private ChainPatientStatisticsActivity target;

  public ChainPatientStatisticsActivity_ViewBinding(ChainPatientStatisticsActivity target,
      View source) {
    this.target = target;

    target.tlStatisticSort = Utils.findRequiredViewAsType(source, R.id.tl_statistic_sort, "field 'tlStatisticSort'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChainPatientStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStatisticSort = null;
    target.vpView = null;
  }
}
