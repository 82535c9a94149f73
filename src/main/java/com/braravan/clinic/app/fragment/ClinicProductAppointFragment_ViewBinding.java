/*
 * Binds and releases the list view of ClinicProductAppointFragment: the constructor finds
 * lv_clinic_product_appoint in the inflated view and sets the fragment's field, and unbind sets it
 * back to null.
 */
package com.braravan.clinic.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ClinicProductAppointFragment_ViewBinding implements Unbinder {
  private ClinicProductAppointFragment target;

  public ClinicProductAppointFragment_ViewBinding(ClinicProductAppointFragment target,
      View source) {
    this.target = target;

    // Fails when the view is absent or not a PullToRefreshListView.
    target.m_lvAppoint = Utils.findRequiredViewAsType(source, R.id.lv_clinic_product_appoint, "field 'm_lvAppoint'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ClinicProductAppointFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_lvAppoint = null;
  }
}
