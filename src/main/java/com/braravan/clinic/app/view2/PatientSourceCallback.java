/*
 * Delivers the list of patient source entries together with a success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PatientFromBean;

import java.util.List;

public interface PatientSourceCallback extends LoadingView {
    void showPatientSources(boolean success, List<PatientFromBean> patientSources);
}
