/*
 * Queues clinic doctor-treatment statistics: the doctor list and the hourly, seven-day and
 * thirty-day figures. Each request takes only the clinic id plus its own fixed code, and the
 * caller's callback receives the response.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ClinicDoctorsResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsTreatDaysResponse;
import com.braravan.clinic.app.model.response.ClinicDoctorsTreatHourResponse;

import retrofit2.Callback;

/**
 * 获取医生接诊相关
 */

public class DoctorTreatStatisticM extends BaseM {

    public void getClinicDoctors(String clinicId, Callback<ClinicDoctorsResponse> callback) {
        api.getClinicDoctors("17037", clinicId).enqueue(callback);
    }

    public void getClinicDoctorsTreatHour(String clinicId, Callback<ClinicDoctorsTreatHourResponse> callback) {
        api.getClinicDoctorsTreatHour("17038", clinicId).enqueue(callback);
    }

    /**
     * The seven-day and thirty-day calls share ClinicDoctorsTreatDaysResponse, so one handler can
     * serve both; only the code differs.
     */
    public void getClinicDoctorsTreatSevenDays(String clinicId, Callback<ClinicDoctorsTreatDaysResponse> callback) {
        api.getClinicDoctorsTreatSevenDays("17039", clinicId).enqueue(callback);
    }

    public void getClinicDoctorsTreatThirtyDays(String clinicId, Callback<ClinicDoctorsTreatDaysResponse> callback) {
        api.getClinicDoctorsTreatThirtyDays("17040", clinicId).enqueue(callback);
    }
}
