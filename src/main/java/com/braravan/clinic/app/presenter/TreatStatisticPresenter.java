/*
 * Loads clinic treatment statistics for the business data screen: the clinic's doctors, hourly
 * treatment figures, and treatment counts over seven and over thirty days. Each method wraps one
 * DoctorTreatStatisticM call in a callback. On success the callback passes true and the result to
 * a matching view method, and on failure it passes false and null. The model is bound to the base
 * presenter in the constructor, and the view is held directly with no attachment check before use.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.DoctorTreatStatisticM;
import com.braravan.clinic.app.model.response.ClinicDoctorsResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsTreatDaysResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsTreatHourResponse;
import com.braravan.clinic.app.view2.BusinessDataView;

/**
 * 诊疗统计
 */
public class TreatStatisticPresenter extends BasePresenter{

    private BusinessDataView view;
    /**
     * Created and bound once; all four loads go through it.
     */
    private DoctorTreatStatisticM statisticModel;
    public TreatStatisticPresenter(BusinessDataView view){
        this.view = view;
        statisticModel = new DoctorTreatStatisticM();
        bindModel(statisticModel);
    }

    public void loadClinicDoctors(String clinicId){
        ResponseCallback<ClinicDoctorsResponse> callback = new ResponseCallback<ClinicDoctorsResponse>() {
            @Override
            protected void onSuccess(ClinicDoctorsResponse data) {
                // The result is forwarded as is, so a successful response without a result reaches
                // the view as true with null.
                view.showClinicDoctors(true,data.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {

                view.showClinicDoctors(false,null);
            }
        };
        statisticModel.getClinicDoctors(clinicId,callback);
    }

    public void loadTreatHours(String clinicId){
        ResponseCallback<ClinicDoctorsTreatHourResponse> callback = new ResponseCallback<ClinicDoctorsTreatHourResponse>() {
            @Override
            protected void onSuccess(ClinicDoctorsTreatHourResponse data) {
                // Hourly figures go to showDataIndexes.
                view.showDataIndexes(true,data.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {

                view.showDataIndexes(false,null);
            }
        };
        statisticModel.getClinicDoctorsTreatHour(clinicId,callback);
    }


    public void loadTreatSevenDays(String clinicId){
        ResponseCallback<ClinicDoctorsTreatDaysResponse> callback = new ResponseCallback<ClinicDoctorsTreatDaysResponse>() {
            @Override
            protected void onSuccess(ClinicDoctorsTreatDaysResponse data) {
                view.showTreatmentDays(true,data.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                view.showTreatmentDays(false,null);
            }
        };
        statisticModel.getClinicDoctorsTreatSevenDays(clinicId,callback);
    }

    public void loadTreatThirtyDays(String clinicId){
        ResponseCallback<ClinicDoctorsTreatDaysResponse> callback = new ResponseCallback<ClinicDoctorsTreatDaysResponse>() {
            @Override
            protected void onSuccess(ClinicDoctorsTreatDaysResponse data) {
                // Thirty-day counts share the seven-day response type but go to
                // showTreatmentDaysAlt, which keeps the two apart in the view.
                view.showTreatmentDaysAlt(true,data.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                view.showTreatmentDaysAlt(false,null);
            }
        };
        statisticModel.getClinicDoctorsTreatThirtyDays(clinicId,callback);
    }

}
