/*
 * Handles the registration doctor search. It takes the hospital, department and half-day date
 * picked on other screens from activity results and shows them, and it queries one page of doctors
 * with the chosen filters. The picks are not stored here; loadRegistrations receives them again as
 * arguments.
 */
package com.braravan.clinic.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.bean.HalfDayScheduleInfo;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;
import com.braravan.clinic.app.bean.PinJianHospitalBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.PinJianRegistrationView;

import java.util.ArrayList;
import java.util.List;

/** 挂号业务 */
public class RegistrationPresenter extends BasePresenter{

    private PinJianRegistrationView view;

    public RegistrationPresenter(PinJianRegistrationView view) {
        this.view = view;
    }

    /** 由于activity结果回调而收到的返回值 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Empty or cancelled results are ignored before the request code is looked at.
        if (data == null){
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 1, 2 and 3 carry a hospital, a department and a half-day schedule, each
        // under its own extra key. Other codes are ignored.
        switch (requestCode) {
            case 1:
                PinJianHospitalBean hosp = (PinJianHospitalBean) data.getSerializableExtra("INTENT_HOSPITAL_RESULT");
                // A pick is shown only when its name and id are both present, so a hospital with a
                // null hosp_id is dropped.
                if(hosp!=null&&hosp.hosp_name!=null&&hosp.hosp_id!=null){
                    view.showPinJianHospital(hosp);
                }
                break;
            case 2:
                PinJianDepartmentBean dep = (PinJianDepartmentBean) data.getSerializableExtra("INTENT_DIVISION_RESULT");
                if(dep!=null&&dep.dept_name!=null&&dep.dept_id!=null){
                    view.showPinJianDepartment(dep);
                }
                break;
            case 3:
                HalfDayScheduleInfo date = (HalfDayScheduleInfo) data.getSerializableExtra("INTENT_DATE_RESULT");
                // An apm of 0 is treated as unset, so a schedule with a date but an apm of 0 is
                // not shown.
                if(date!=null&&date.schedule_date!=null&&date.apm!=0){
                    view.showDate(date.schedule_date,date.apm);
                }
                break;
            default:
                break;
        }
    }

    public void loadRegistrations(int pageNum, int pageSize, PinJianHospitalBean hospitalBean,
                                  PinJianDepartmentBean departmentBean,
                                  String doctorName, int docType, String... location){
        ResponseCallback<BaseResponse<List<FamousDoctorsRegistrationBean>>> callback = new ResponseCallback<BaseResponse<List<FamousDoctorsRegistrationBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<FamousDoctorsRegistrationBean>> data) {
                // The view always receives a list, never null. A null result and a failure both
                // give an empty list, and a failure also shows the error message as a toast.
                if(data.getResult()!=null){
                    view.showFamousDoctors(data.getResult());
                }else {
                    view.showFamousDoctors(new ArrayList<>());
                }
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                view.showToast(errMsg);
                view.showFamousDoctors(new ArrayList<>());
            }
        };

        // A missing hospital or department bean, or one without an id, sends null for that filter.
        // Only the first location argument is sent, or null when none is given.
        ClinicApiRequests.queryFamousDoctors(pageNum,pageSize,(hospitalBean==null||hospitalBean.hosp_id==null)?null:hospitalBean.hosp_id,
                (departmentBean==null||departmentBean.dept_id==null)?null:departmentBean.dept_id,doctorName,docType,3,
                (location!=null&&location.length>0)?location[0]:null).enqueue(callback);
    }

}
