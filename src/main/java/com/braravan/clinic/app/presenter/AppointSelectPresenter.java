/*
 * Presenter for choosing an appointment time. Each load method builds a ResponseCallback and hands
 * it to the SelectAppointTimeM model, while appointment enqueues a ClinicApiRequests call
 * directly; every callback forwards either the result or the server's error text to the
 * HealthProductDateCallback view. The model is created and bound in the constructor, so every load
 * method relies on it already existing. showDoctorStatus builds a month's first and last dates and
 * routes them through loadAppointmentStatus, whose success handler turns the first argument back
 * into two integers for the view.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.bean.HealthProductAppointDateRangeBean;
import com.braravan.clinic.app.model.SelectAppointTimeM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.OrderResultResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.HealthProductDateCallback;
import com.braravan.clinic.app.widget.calendarview.CalendarUtils;

import java.util.List;
import java.util.Map;
import java.util.Locale;

public class AppointSelectPresenter extends BasePresenter {

    /**
     * Set once in the constructor; the callbacks call it for every result and every error toast.
     */
    private HealthProductDateCallback view;
    private SelectAppointTimeM appointTimeModel;


    public AppointSelectPresenter(HealthProductDateCallback view) {
        super();

        this.view = view;
        // The model is created and passed to BasePresenter.bindModel before any load method can
        // use it.
        appointTimeModel = new SelectAppointTimeM();
        bindModel(appointTimeModel);
    }

    /**
     * 查询预约日期范围
     */
    public void loadDateRange(String prodId) {
        // The result goes to the view unchanged, even when it is null. No progress message is
        // shown for this request, unlike loadDoctorSchedule.
        ResponseCallback<BaseResponse<HealthProductAppointDateRangeBean>> callback
                = new ResponseCallback<BaseResponse<HealthProductAppointDateRangeBean>>() {
            @Override
            protected void onSuccess(BaseResponse<HealthProductAppointDateRangeBean> data) {
                HealthProductAppointDateRangeBean bean = data.getResult();
                view.showDateRangeInfo(bean);
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };
        appointTimeModel.retrieveHealthProductAppointDateRange(prodId, callback);
    }

    /**
     * 查询医生预约日期
     */
    public void loadDoctorSchedule(final String id, final String date, final String repeatTimes) {
        // date is captured as final so the success callback can tell the view which day the
        // returned list belongs to.
        view.showProgress(R.string.common_is_doing_request);
        ResponseCallback<BaseResponse<List<DoctorScheduleWithTimeSpanBean>>> callback
                = new ResponseCallback<BaseResponse<List<DoctorScheduleWithTimeSpanBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorScheduleWithTimeSpanBean>> data) {
                List<DoctorScheduleWithTimeSpanBean> list = data.getResult();
                view.showDoctorSchedule(list, date);
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };
        appointTimeModel.retrieveDoctorScheduleDetailByDate(id, date, repeatTimes, callback);
    }

    /**
     * 请求特定某个医生在某个时间范围的预约情况
     */
    public void loadAppointmentStatus(String prodId, final String timeRange, String date, String doctorId) {
        ResponseCallback<BaseResponse<List<DoctorAppointmentStatusByPeriodBean>>> callback
                = new ResponseCallback<BaseResponse<List<DoctorAppointmentStatusByPeriodBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorAppointmentStatusByPeriodBean>> data) {
                List<DoctorAppointmentStatusByPeriodBean> list = data.getResult();
                // timeRange must be integers joined by hyphens. For example, "8-12" gives start 8
                // and end 12. With three parts, such as "2024-03-01", only the first two are used
                // (2024 and 3). A value with no hyphen or with non-digit parts throws inside this
                // callback.
                String[] arr = timeRange.split("-");
                int start = Integer.valueOf(arr[0]);
                int end = Integer.valueOf(arr[1]);
                view.showDoctorStatus(list, start, end);
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {
                view.showToast(errMsg);
            }
        };
        appointTimeModel.retrieveClinicAppointmentStatusByPeriod(
                prodId, timeRange, date, doctorId, callback);
    }

    /**
     * 查询本诊所某月（month 从 1 开始）每天的排班状态。
     * loadAppointmentStatus 按顺序把参数交给接口：诊所、首日、末日、医生/科室（空为不限）；
     * 首日 "yyyy-MM-01" 按 "-" 拆开的前两段即年和月，随结果交给 showDoctorStatus。
     */
    public void showDoctorStatus(String year, String month) {
        // Example: year "2024" and month "3" give startDate "2024-03-01". The last day comes from
        // CalendarUtils.getDaysInMonth with the zero-based month 2, padded to two digits. A
        // non-numeric year or month throws NumberFormatException before any request is sent.
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        String startDate = String.format(Locale.US, "%d-%02d-01", y, m);
        String endDate = String.format(Locale.US, "%d-%02d-%02d", y, m, CalendarUtils.getDaysInMonth(y, m - 1));
        loadAppointmentStatus(UserSession.getInstance().getClinicId(), startDate, endDate, "");
    }

    /**
     * Books the chosen slot for the user through the ordinary-appointment request (40202), with
     * the slot's fields as its JSON payload.
     */
    public void appointment(String userId, Map<String, String> params) {
        // Writes USER_ID into the caller's own map, replacing any existing entry, so the caller
        // sees it afterwards. The whole map is then serialized to JSON with a new Gson instance.
        params.put("USER_ID", userId);
        ClinicApiRequests.modifyOrdinaryAppointment(UserSession.getInstance().getClinicId(), new com.google.gson.Gson().toJson(params))
                .enqueue(new ResponseCallback<OrderResultResponse>() {
                    @Override
                    protected void onSuccess(OrderResultResponse data) {
                        // On success the user sees the server's success message.
                        view.showToast(data.getSuccessMsg());
                    }

                    @Override
                    protected void onError(String errorCode, String errMsg, boolean isSysError) {
                        view.showToast(errMsg);
                    }
                });
    }
}
