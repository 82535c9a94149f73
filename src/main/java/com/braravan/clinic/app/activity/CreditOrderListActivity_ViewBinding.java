/*
 * Binds CreditOrderListActivity's tab strip and view pager to the R.id.tab_order and R.id.vp_order
 * views of the given layout, failing through ButterKnife if either is missing or of another type.
 * unbind clears both fields and releases the target.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class CreditOrderListActivity_ViewBinding implements Unbinder {
  private CreditOrderListActivity target;

  public CreditOrderListActivity_ViewBinding(CreditOrderListActivity target, View source) {
    this.target = target;

    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CreditOrderListActivity target = this.target;
    // Calling unbind twice throws because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabOrder = null;
    target.vpOrder = null;
  }
}
