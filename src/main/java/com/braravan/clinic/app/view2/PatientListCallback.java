/*
 * Supplies patient views: a bare count, home-screen items with a total, a page of patients with
 * its page number and hasMore flag, and clinic groups with a total. Each method begins with a
 * success flag.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PatientBean;
import com.braravan.clinic.app.bean.PatientClinicGroupBean;
import com.braravan.clinic.app.model.response.PatientsHomeResponse;

import java.util.List;

public interface PatientListCallback extends LoadingView {
    void showPatientCount(boolean success, int total);

    void showHomePatients(boolean success, List<PatientsHomeResponse.PatientHomeItem> items, int total);

    void showPatients(boolean success, List<PatientBean> patients, int pageNumber, boolean hasMore);

    void showPatientGroups(boolean success, List<PatientClinicGroupBean> groups, int total);
}
