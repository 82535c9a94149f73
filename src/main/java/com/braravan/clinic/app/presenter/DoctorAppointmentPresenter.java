/*
 * Drives a doctor appointment screen. loadFromIntent reads the doctor and the half-day schedule
 * from the starting Intent and shows them. onActivityResult takes back a person added on another
 * screen. submitAppointment sends the person, the doctor and the schedule in one registration
 * request. The presenter keeps no data of its own; every value comes from the view and goes back
 * to it through PinJianDoctorCallback.
 */
package com.braravan.clinic.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicalReceptionPeopleBean;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.PinJianDoctorInfoResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view2.PinJianDoctorCallback;

/**
 * 拼检医生预约表管理
 */

public class DoctorAppointmentPresenter extends BasePresenter {
    private PinJianDoctorCallback view;

    public DoctorAppointmentPresenter(PinJianDoctorCallback view) {
        super();
        this.view = view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result that carries data with request code 1 is handled. Any other code, a
        // cancelled result or a missing INTENT_ADD_RESULT extra is ignored without a message.
        if (null != data && Activity.RESULT_OK == resultCode) {
            if (1 == requestCode) {
                ClinicalReceptionPeopleBean newOne = (ClinicalReceptionPeopleBean)
                        data.getSerializableExtra("INTENT_ADD_RESULT");
                if (null != newOne) {
                    view.showPerson(newOne);
                }
            }
        }
    }

    public void submitAppointment(int type, ClinicalReceptionPeopleBean person, PinJianDoctorInfoResponse.PinJianDoctorInfoResult doctorInfo, HalfDayScheduleInfo schedule) {
        view.showProgress("正在提交....请稍后!");
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> data) {
                // The result string of a successful response is shown through showError, not as a
                // toast.
                view.showError(data.getResult());
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };

        // The clinic id comes from the session, and the third argument is always 0.
        ClinicApiRequests.submitPJRegistration(
                UserSession.getInstance().getClinicId(),
                type,
                0,
                person,
                doctorInfo,
                schedule).enqueue(callback);
    }

    public void loadFromIntent(Intent intent) {
        if (null != intent && null != intent.getExtras()) {
            PinJianDoctorInfoResponse.PinJianDoctorInfoResult doctorInfo = (PinJianDoctorInfoResponse.PinJianDoctorInfoResult) IntentUtils.getSerializableExtra(intent, "INTENT_DOCTOR");
            HalfDayScheduleInfo schedule = (HalfDayScheduleInfo) IntentUtils.getSerializableExtra(intent, "INTENT_DATE");
            // Both extras must be present; if either is missing, nothing is shown.
            if (null != doctorInfo && null != schedule) {
                view.showDoctorSchedule(doctorInfo, schedule);
            }
        }
    }
}
