/*
 * Finds the record list screen's date view, tab layout and pager by id and puts them into the
 * activity's fields, failing if one is missing or of another type. Unbind nulls all three fields.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.DateChooseView;

public class StockUpdateRecordListActivity_ViewBinding implements Unbinder {
  private StockUpdateRecordListActivity target;

  public StockUpdateRecordListActivity_ViewBinding(StockUpdateRecordListActivity target,
      View source) {
    this.target = target;

    target.dateChooseView = Utils.findRequiredViewAsType(source, R.id.dv_choose, "field 'dateChooseView'", DateChooseView.class);
    target.tabLayoutClinic = Utils.findRequiredViewAsType(source, R.id.tabLayout_clinic, "field 'tabLayoutClinic'", TabLayout.class);
    target.vpClinic = Utils.findRequiredViewAsType(source, R.id.vp_clinic, "field 'vpClinic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StockUpdateRecordListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateChooseView = null;
    target.tabLayoutClinic = null;
    target.vpClinic = null;
  }
}
