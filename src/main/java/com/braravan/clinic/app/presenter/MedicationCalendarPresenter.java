/*
 * Loads the medication calendar entries for one clinic and arrival date and passes them to a
 * MedicationCalendarView held by a strong reference.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.MedicationCalendarBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.MedicationCalendarView;

import java.util.List;

/**
 * *
 * function: 用药日历(详情)
 */


public class MedicationCalendarPresenter extends BasePresenter {
    private MedicationCalendarView view;

    public MedicationCalendarPresenter(MedicationCalendarView view) {
        this.view = view;
    }

    /**
     * 加载用药日历详情
     */
    public void loadMedicationCalendar(String clinicId, String arriveDate) {
        // Progress appears before the request is queued. Only a non-null result list reaches the
        // view, and a failure shows the server's error text as a toast.
        view.showProgress();
        ResponseCallback<BaseResponse<List<MedicationCalendarBean>>> callback = new ResponseCallback<BaseResponse<List<MedicationCalendarBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<MedicationCalendarBean>> response) {
                if (response.getResult() != null) {
                    view.showCalendarMedications(response.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                view.showToast(errorString);
            }
        };

        // Queued asynchronously, so the method returns before either callback runs.
        ClinicApiRequests.queryCalendarDetail(clinicId, arriveDate).enqueue(callback);
    }
}
