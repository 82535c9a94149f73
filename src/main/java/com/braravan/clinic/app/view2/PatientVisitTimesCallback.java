/*
 * Delivers patient visit-times entries together with a success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PatientTimesBean;

import java.util.List;

public interface PatientVisitTimesCallback extends LoadingView {
    void showPatientVisitTimes(boolean success, List<PatientTimesBean> patientTimes);
}
