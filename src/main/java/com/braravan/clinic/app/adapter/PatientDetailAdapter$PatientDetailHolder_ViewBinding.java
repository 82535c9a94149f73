/*
 * Connects the six text views of a patient visit row to its holder's fields and later clears them.
 * The constructor fails with a message naming the field if a view is missing or is not a TextView;
 * unbind nulls every field and may run only once.
 */
package com.braravan.clinic.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientDetailAdapter$PatientDetailHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind and used to reject a second call.
   */
  private PatientDetailAdapter.PatientDetailHolder target;

  public PatientDetailAdapter$PatientDetailHolder_ViewBinding(PatientDetailAdapter.PatientDetailHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to TextView, so a view of another type under one of these ids also fails
    // binding.
    target.tvTreatDate = Utils.findRequiredViewAsType(source, R.id.tv_treat_date, "field 'tvTreatDate'", TextView.class);
    target.tvTreatStyle = Utils.findRequiredViewAsType(source, R.id.tv_treat_style, "field 'tvTreatStyle'", TextView.class);
    target.tvVisitStyle = Utils.findRequiredViewAsType(source, R.id.tv_visit_style, "field 'tvVisitStyle'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvTreatContent = Utils.findRequiredViewAsType(source, R.id.tv_treat_content, "field 'tvTreatContent'", TextView.class);
    target.tvTreatDoctor = Utils.findRequiredViewAsType(source, R.id.tv_treat_doctor, "field 'tvTreatDoctor'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientDetailAdapter.PatientDetailHolder target = this.target;
    // A repeated unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTreatDate = null;
    target.tvTreatStyle = null;
    target.tvVisitStyle = null;
    target.tvVisitTime = null;
    target.tvTreatContent = null;
    target.tvTreatDoctor = null;
  }
}
