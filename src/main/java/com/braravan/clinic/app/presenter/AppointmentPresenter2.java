/*
 * Sends appointment requests and turns each reply into one call on an AppointmentCallback view.
 * Each public method shows a progress message (always, or only when isShowLoading is set) and
 * builds an anonymous ResponseCallback. It then enqueues the call, either directly through
 * ClinicApiRequests or through the AppointManagementM model created in the constructor. Success
 * and error paths lead to different view methods, and none of the callbacks here calls a hide
 * method itself. The calls do not depend on one another; the only shared state is the view and
 * model fields.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.AppointPatientInfoOuterBean;
import com.braravan.clinic.app.bean.AppointRecordByPeriodBean;
import com.braravan.clinic.app.bean.HealthProductEqualPriceProductBean;
import com.braravan.clinic.app.model.AppointManagementM;
import com.braravan.clinic.app.model.response.AppointmentTypeResponse;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.AppointmentCallback;

import java.util.List;

public class AppointmentPresenter2 extends BasePresenter {
    private AppointmentCallback view;
    private AppointManagementM appointmentModel;

    /**
     * The model is created here and passed to bindModel before any load method can use it, so
     * every AppointManagementM-based request goes through this one instance.
     */
    public AppointmentPresenter2(AppointmentCallback view) {
        this.view = view;

        this.appointmentModel = new AppointManagementM();
        bindModel(appointmentModel);

    }

    /**
     * Sends ClinicApiRequests.confirmAppointment with memberId; success reports true with an empty
     * message to showAppointResult, while any failure is only shown as a toast.
     */
    public void cancelAppointment(String memberId) {

        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                view.showAppointResult(true, "");
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                view.showToast(errorMsg);
            }
        };

        ClinicApiRequests.confirmAppointment(memberId)
                .enqueue(responseCallback);
    }

    /**
     * All six strings go unchanged, in the same order, to submitHealthProductDeposit; success
     * reports showAppointStatus(true, ""), and errors go to showError rather than to a toast as in
     * the other methods here.
     */
    public void addAppointment(String patientAppointmentTypeId, String patientId, String doctorId,
                               String startDateTime, String endDateTime, String productIds) {

        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                view.showAppointStatus(true, "");
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                view.showError(errorMsg);
            }
        };
        ClinicApiRequests.submitHealthProductDeposit(patientAppointmentTypeId, patientId, doctorId, startDateTime, endDateTime, productIds)
                .enqueue(responseCallback);
    }

    /**
     * isShowLoading only controls the progress message, and isRefresh is passed untouched to
     * showAppointRecords; the date strings are parsed only after a successful reply, inside
     * onSuccess.
     */
    public void loadRecordsByPeriod(String clinicId, final String fromDate, final String toDate, boolean isShowLoading, final boolean isRefresh) {
        if (isShowLoading) {
            this.view.showProgress(R.string.common_is_doing_request);
        }
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse<List<AppointRecordByPeriodBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<AppointRecordByPeriodBean>> response) {
                List<AppointRecordByPeriodBean> list = response.getResult();
                // Dates are split on '-' and fields 0 and 1 are read as year and month, so each
                // string needs at least two numeric parts or Integer.valueOf throws inside the
                // callback. Only the month fields are compared: "03" and "04" become 3 and 4,
                // differ, and go to showAppointRecordsByDate with the raw strings; "03" and "03"
                // go to showAppointRecords with the from-year and month 3. The to-year is never
                // read.
                String[] fromStrArr = fromDate.split("-");
                int fromYear = Integer.valueOf(fromStrArr[0]);
                int fromMonth = Integer.valueOf(fromStrArr[1]);
                String[] toStrArr = toDate.split("-");
                int toMonth = Integer.valueOf(toStrArr[1]);

                if (fromMonth != toMonth) {
                    view.showAppointRecordsByDate(list, fromDate, toDate);
                } else {
                    view.showAppointRecords(list, fromYear, fromMonth, isRefresh);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                view.showToast(errorMsg);
            }
        };

        appointmentModel.retrieveAppointmentRecordByPeriod(clinicId, fromDate, toDate, responseCallback);
    }

    /**
     * arrivalTime is forwarded to the model and echoed back to showPatientInfo with the result,
     * which is passed on without a null check.
     */
    public void loadRecordByDate(String clinicId, final String arrivalTime, boolean isShowLoading) {

        if (isShowLoading) {
            this.view.showProgress(R.string.common_is_doing_request);
        }
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse<AppointPatientInfoOuterBean>>() {
            @Override
            protected void onSuccess(BaseResponse<AppointPatientInfoOuterBean> response) {
                AppointPatientInfoOuterBean bean = response.getResult();
                view.showPatientInfo(bean, arrivalTime);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                view.showToast(errorMsg);
            }
        };

        appointmentModel.retrieveAppointmentRecordByDate(clinicId, arrivalTime, responseCallback);

    }

    /**
     * The reply type here is AppointmentTypeResponse rather than a BaseResponse wrapper; its
     * result object goes to showAppointmentTypes as is.
     */
    public void loadAppointmentTypes(String clinicId, boolean isShowLoading) {
        if (isShowLoading) {
            view.showProgress(R.string.common_is_doing_request);
        }
        ResponseCallback responseCallback = new ResponseCallback<AppointmentTypeResponse>() {
            @Override
            protected void onSuccess(AppointmentTypeResponse response) {
                AppointmentTypeResponse.AppointmentTypeResult types = response.getResult();
                view.showAppointmentTypes(types);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                view.showToast(errorMsg);
            }
        };

        appointmentModel.retrieveNewAppointmentType(clinicId, responseCallback);
    }

    /**
     * Shows progress unconditionally, unlike the load methods that take an isShowLoading flag.
     */
    public void loadEqualPriceProducts(final String clinicId) {
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback responseCallback = new ResponseCallback<BaseResponse<List<HealthProductEqualPriceProductBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<HealthProductEqualPriceProductBean>> response) {
                List<HealthProductEqualPriceProductBean> list = response.getResult();
                // A null list, or one with at most one entry, counts as no choice. One product
                // gives showAppointProducts(false, null, clinicId, ""), while two or more give
                // true with the list and the reply's success message passed as the normal price.
                if (list == null || 1 >= list.size()) {
                    view.showAppointProducts(false, null, clinicId, "");
                } else {
                    String normalPrice = response.getSuccessMsg();
                    view.showAppointProducts(true, list, clinicId, normalPrice);
                }

            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {

                // A failed request is reported exactly like an empty list, so the view receives no
                // error text.
                view.showAppointProducts(false, null, clinicId, "");
            }
        };

        ClinicApiRequests.queryEqualPriceProducts(clinicId)
                .enqueue(responseCallback);

    }
}
