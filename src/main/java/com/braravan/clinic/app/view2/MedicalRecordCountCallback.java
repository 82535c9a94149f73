/*
 * Screen contract for record counts, clinic location and applications. Unlike most callbacks here
 * it does not extend LoadingView and declares its own loading calls. Four methods pair a leading
 * boolean with their data.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicLocationBean;
import com.braravan.clinic.app.model.response.ApplicationListResponse;
import com.braravan.clinic.app.model.response.MedicalRecordCountResponse;

public interface MedicalRecordCountCallback {
    void showLoading();
    void hideLoading();
    void showCounts(int recordsCount, int rcvRecordsCount);
    /**
     * The count result comes first and an int named errorMsg second; implement by these types, not
     * the names.
     */
    void showRecordCount(MedicalRecordCountResponse.MedicalRecordCountResult responseCode, int errorMsg);
    void showRecordTotal(boolean mrLayout, int mrData);
    void showRecordPair(boolean erLayout, int erData, int mData);
    void showClinicLocation(boolean elLayout, ClinicLocationBean lData, String message);
    void showApplications(boolean eqLayout, ApplicationListResponse haveData);
    void showEmpty();
}
