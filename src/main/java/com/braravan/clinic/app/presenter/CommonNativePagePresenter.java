/*
 * Drives an appointment detail screen through a single CustomerAppointmentCallback. Each method
 * builds a ResponseCallback and enqueues one ClinicApiRequests call directly; no method here calls
 * the bound CommonNativePageM. Every method except loadAppointment shows a progress message first.
 * updateRecord, createRecord and confirmVisit report success through showAppointmentResult and
 * failure only as a toast, while updateDetails and loadEqualPriceProducts report both outcomes
 * through their own view methods.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CustomerAppointmentBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.view2.CustomerAppointmentCallback;

import java.util.List;

public class CommonNativePagePresenter extends BasePresenter {

    private CustomerAppointmentCallback view;
    private CommonNativePageM pageModel;

    public CommonNativePagePresenter(CustomerAppointmentCallback view) {
        this.view = view;
        pageModel = new CommonNativePageM();
        bindModel(pageModel);
    }

    /**
     * Shows no progress. A success with a null result shows the generic server-error string
     * resource; an error shows the callback's second argument, the message, as a toast.
     */
    public void loadAppointment(String appointmentId) {
        ResponseCallback<BaseResponse<CustomerAppointmentBean>> callback = new ResponseCallback<BaseResponse<CustomerAppointmentBean>>() {
            @Override
            protected void onSuccess(BaseResponse<CustomerAppointmentBean> baseResponse) {
                if (baseResponse.getResult() != null) {
                    view.showAppointment(baseResponse.getResult());
                } else {
                    view.showToast(R.string.toast_server_is_abnormal);
                }
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        ClinicApiRequests.queryAppointDetail(appointmentId).enqueue(callback);
    }

    /**
     * Sends the id and status to cancelAppointment. Success calls the same
     * showAppointmentResult(true, "") as createRecord and confirmVisit, and a failure only toasts
     * the message, never calling showAppointmentResult with false.
     */
    public void updateRecord(String appId, String status) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> baseResponse) {
                view.showAppointmentResult(true, "");
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        ClinicApiRequests.cancelAppointment(appId, status).enqueue(callback);
    }

    /**
     * Forwards all five values to editAppointment in the same order; the outcomes are handled as
     * in updateRecord.
     */
    public void createRecord(String appId, String waitingId, String patientId, String deviceCode, String masterRemark) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> baseResponse) {
                view.showAppointmentResult(true, "");
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        ClinicApiRequests.editAppointment(appId, waitingId, patientId, deviceCode, masterRemark).enqueue(callback);
    }

    /**
     * Forwards the six arguments in order to submitHealthProductDeposit. Both outcomes go to
     * showStatus, with an empty message on success and the server message on failure.
     */
    public void updateDetails(String appointmentId, String status, String remark, String waitingId, String doctorId, String message) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> baseResponse) {
                view.showStatus(true, "");
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showStatus(false, s1);
            }
        };
        ClinicApiRequests.submitHealthProductDeposit(appointmentId, status, remark, waitingId, doctorId, message).enqueue(callback);
    }

    /**
     * Confirms that the booked visit took place (17095, by appointment order code).
     */
    public void confirmVisit(String appId) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> baseResponse) {
                view.showAppointmentResult(true, "");
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showToast(s1);
            }
        };
        ClinicApiRequests.confirmAppointment(appId).enqueue(callback);
    }

    /**
     * Reports a list only when it has at least two entries. A null, empty or one-item result, and
     * any error, is reported as false with no list and empty tips. For a reported list the tips
     * come from the response's success message. productId is passed back in every branch.
     */
    public void loadEqualPriceProducts(String productId) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<List<HealthProductEqualPriceProductBean>>> callback = new ResponseCallback<BaseResponse<List<HealthProductEqualPriceProductBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<HealthProductEqualPriceProductBean>> response) {
                List<HealthProductEqualPriceProductBean> list = response.getResult();
                // 1 < list.size() means two or more items, so a list of size 1 falls through to
                // the else branch.
                if (list != null && 1 < list.size()) {
                    String tips = response.getSuccessMsg();
                    view.showProductList(true, list, productId, tips);
                } else {
                    view.showProductList(false, null, productId, "");
                }
            }

            @Override
            protected void onError(String s, String s1, boolean b) {
                view.showProductList(false, null, productId, "");
            }
        };
        ClinicApiRequests.queryEqualPriceProducts(productId).enqueue(callback);
    }
}
