/*
 * Connects the activity's tab strip and pager fields to views found by id in the source view, and
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or has another type.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.braravan.clinic.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class PatientTreatmentRecordActivity_ViewBinding implements Unbinder {
  private PatientTreatmentRecordActivity target;

  public PatientTreatmentRecordActivity_ViewBinding(PatientTreatmentRecordActivity target,
      View source) {
    this.target = target;

    target.tlPatientTreat = Utils.findRequiredViewAsType(source, R.id.tl_patient_treat, "field 'tlPatientTreat'", TabLayout.class);
    target.vpPatientTreat = Utils.findRequiredViewAsType(source, R.id.vp_patient_treat, "field 'vpPatientTreat'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PatientTreatmentRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlPatientTreat = null;
    target.vpPatientTreat = null;
  }
}
