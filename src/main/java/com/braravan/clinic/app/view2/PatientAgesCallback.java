/*
 * Delivers a list of patient age items together with a success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PatientAgesBean;

import java.util.List;

public interface PatientAgesCallback extends LoadingView {
    void showPatientAges(boolean success, List<PatientAgesBean> patientAges);
}
