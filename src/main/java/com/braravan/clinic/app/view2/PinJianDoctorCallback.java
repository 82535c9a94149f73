/*
 * Shows a reception person, a PinJian doctor's info with one half-day schedule, and an error
 * message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.model.response.PinJianDoctorInfoResponse;

public interface PinJianDoctorCallback extends LoadingView {
    void showPerson(ClinicalReceptionPeopleBean person);
    void showDoctorSchedule(PinJianDoctorInfoResponse.PinJianDoctorInfoResult info, HalfDayScheduleInfo schedule);
    void showError(String message);
}
