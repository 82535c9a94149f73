/*
 * Relays doctor requests to a DoctorAppointableView held by a strong reference. The
 * appointable-doctor query runs asynchronously through ClinicApiRequests, and its outcome reaches
 * the view as a success flag plus a list. Saving a selection sends no request and only passes both
 * identifiers to the view.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.DoctorAppointableView;

import java.util.List;

public class DoctorPresenter extends BasePresenter {
    private DoctorAppointableView view;

    public DoctorPresenter(DoctorAppointableView view) {
        this.view = view;
    }

    public void saveSelectedDoctor(String contractEmpId,String role) {
        view.showAppointableError(contractEmpId,role);
    }

    /**
     * 查询可预约的医生列表
     */
    public void loadAppointableDoctors(String clinicId, boolean isShow) {
        // The progress message appears only when isShow is true.
        if (isShow) {
            view.showProgress("加载中!");
        }
        ResponseCallback<BaseResponse<List<DoctorCanBeAppointedBean>>> callback = new ResponseCallback<BaseResponse<List<DoctorCanBeAppointedBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorCanBeAppointedBean>> response) {
                // Success passes true with the result exactly as returned, which may be null.
                view.showAppointableDoctors(true, response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorString, boolean isServerInternalError) {
                // Any failure reports false with a null list, and the error code and text are
                // dropped.
                view.showAppointableDoctors(false, null);

            }
        };

        ClinicApiRequests.queryAppointDoctorList(clinicId).enqueue(callback);
    }


}
