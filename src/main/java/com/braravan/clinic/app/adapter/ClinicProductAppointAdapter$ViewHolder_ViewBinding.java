/*
 * Connects the five text views of one appointment row to the fields of a
 * ClinicProductAppointAdapter.ViewHolder, using ButterKnife's Unbinder. The constructor finds each
 * view in the row by its id and assigns it to the holder. unbind later sets those same fields back
 * to null.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ClinicProductAppointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClinicProductAppointAdapter.ViewHolder target;

  public ClinicProductAppointAdapter$ViewHolder_ViewBinding(ClinicProductAppointAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the inflated row or the view is not a
    // TextView, so layout changes surface when the holder is built.
    target.m_tvName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'm_tvName'", TextView.class);
    target.m_tvAppointDate = Utils.findRequiredViewAsType(source, R.id.tv_appoint_date, "field 'm_tvAppointDate'", TextView.class);
    target.m_tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'm_tvProductName'", TextView.class);
    target.m_tvAppointStatus = Utils.findRequiredViewAsType(source, R.id.tv_appoint_status, "field 'm_tvAppointStatus'", TextView.class);
    target.m_tvConfirmVisit = Utils.findRequiredViewAsType(source, R.id.tv_confirm_visit, "field 'm_tvConfirmVisit'", TextView.class);
  }

  @Override
  public void unbind() {
    ClinicProductAppointAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tvName = null;
    target.m_tvAppointDate = null;
    target.m_tvProductName = null;
    target.m_tvAppointStatus = null;
    target.m_tvConfirmVisit = null;
  }
}
