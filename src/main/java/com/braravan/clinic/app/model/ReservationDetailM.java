package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ReservationDetailResponse;

import retrofit2.Callback;

public class ReservationDetailM extends BaseM {
    public void retrieveDoctorScheduleByMonth(String doctorId, Callback<ReservationDetailResponse> reservationDetailCallback) {
        // Sends code "17301" with the doctor id through api rather than businessApi, enqueued so
        // the callback receives the reservation detail response.
        api.getReservationPicUrl("17301", doctorId).enqueue(reservationDetailCallback);
    }


}
