/*
 * Binds the ten views of the PatientTreatRecordFragment layout into its fields with ButterKnife's
 * Utils helpers, and clears them again on unbind. Each lookup is required and typed, so a missing
 * id or a view of another class makes the constructor throw. unbind works once, after which the
 * binding refuses further calls.
 */
package com.braravan.clinic.app.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.PatientTreatMedicalItemView;

public class PatientTreatRecordFragment_ViewBinding implements Unbinder {
  private PatientTreatRecordFragment target;

  /**
   * The source must be the inflated root of the layout. Field order here does not matter, because
   * each lookup is independent.
   */
  public PatientTreatRecordFragment_ViewBinding(PatientTreatRecordFragment target, View source) {
    this.target = target;

    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.cvAppointInfo = Utils.findRequiredViewAsType(source, R.id.cv_appoint_info, "field 'cvAppointInfo'", CardView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvAppointmentMobile = Utils.findRequiredViewAsType(source, R.id.tv_appointment_mobile, "field 'tvAppointmentMobile'", TextView.class);
    target.ptvDiagnose = Utils.findRequiredViewAsType(source, R.id.ptv_diagnose, "field 'ptvDiagnose'", PatientTreatMedicalItemView.class);
    target.ptvChiefComplaint = Utils.findRequiredViewAsType(source, R.id.ptv_chief_complaint, "field 'ptvChiefComplaint'", PatientTreatMedicalItemView.class);
    target.ptvAllergyHistory = Utils.findRequiredViewAsType(source, R.id.ptv_allergy_history, "field 'ptvAllergyHistory'", PatientTreatMedicalItemView.class);
    target.ptvPastHistory = Utils.findRequiredViewAsType(source, R.id.ptv_past_history, "field 'ptvPastHistory'", PatientTreatMedicalItemView.class);
    target.ptvAssistExamination = Utils.findRequiredViewAsType(source, R.id.ptv_assist_examination, "field 'ptvAssistExamination'", PatientTreatMedicalItemView.class);
    target.ptvTreatMethod = Utils.findRequiredViewAsType(source, R.id.ptv_treat_method, "field 'ptvTreatMethod'", PatientTreatMedicalItemView.class);
  }

  @Override
  public void unbind() {
    PatientTreatRecordFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws and does not
    // touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisitTime = null;
    target.cvAppointInfo = null;
    target.tvAppointmentTime = null;
    target.tvAppointmentMobile = null;
    target.ptvDiagnose = null;
    target.ptvChiefComplaint = null;
    target.ptvAllergyHistory = null;
    target.ptvPastHistory = null;
    target.ptvAssistExamination = null;
    target.ptvTreatMethod = null;
  }
}
