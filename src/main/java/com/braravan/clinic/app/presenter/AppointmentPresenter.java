/*
 * Drives an appointment-slot screen: doctors available on a date, a doctor's booking status inside
 * a time range, a doctor's schedule, and submitting an appointment change. The three load methods
 * go through the bound NewAppointByTimeM model, while submitAppointment calls ClinicApiRequests
 * directly. Each callback passes a non-null result to the matching AppointmentSlotCallback method
 * and sends errorMsg to showToast. A null result is dropped without notifying the view.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CombineAppointBean;
import com.braravan.clinic.app.bean.DoctorAppointmentStatusByPeriodBean;
import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;
import com.braravan.clinic.app.bean.DoctorScheduleWithTimeSpanBean;
import com.braravan.clinic.app.model.NewAppointByTimeM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.OrderResultResponse;
import com.braravan.clinic.app.view2.AppointmentSlotCallback;

import java.util.List;

public class AppointmentPresenter extends BasePresenter{

    private AppointmentSlotCallback view;
    private NewAppointByTimeM model;

    public AppointmentPresenter(AppointmentSlotCallback view){
        this.view=view;
        this.model=new NewAppointByTimeM();
        bindModel(model);
    }


    /**
     * Serializes the bean with toJson and sends it with clinicId to modifyOrdinaryAppointment.
     * Both outcomes go through onFailure: true plus the success message when a result comes back,
     * and false plus errorMsg on error.
     */
    public void submitAppointment(String clinicId, CombineAppointBean bean){
        ResponseCallback cb=new ResponseCallback<OrderResultResponse>()
        {
            @Override
            protected void onSuccess(OrderResultResponse response) {

                if (response.getResult() != null) {

                    view.onFailure(true,response.getSuccessMsg());


                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                view.onFailure(false,errorMsg);

            }


        };
        ClinicApiRequests.modifyOrdinaryAppointment(clinicId,bean.toJson()).enqueue(cb);
    }




    /**
     * date is final so the callback can pass it back with the doctor list, which tells the view
     * which day the list belongs to.
     */
    public void loadAvailableDoctors(String totleclinicId, final String date){

        ResponseCallback s=new ResponseCallback<BaseResponse<List<DoctorCanBeAppointedBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorCanBeAppointedBean>> response) {
                if (response.getResult() != null) {
                    List<DoctorCanBeAppointedBean> lists=response.getResult();

                    view.showAvailableDoctors(lists,date);

                }


            }



            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                view.showToast(errorMsg);
            }
        };
        model.retrieveClinicAvailableDoctorsByDate(totleclinicId,date,s);
    }


    public void loadAppointmentStatus(String doctorId, final String timeRange, String curSelectDate){

        view.showProgress(R.string.common_is_doing_request);

        ResponseCallback callback=new ResponseCallback<BaseResponse<List<DoctorAppointmentStatusByPeriodBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorAppointmentStatusByPeriodBean>> response) {
                if (response.getResult() != null) {
                    List<DoctorAppointmentStatusByPeriodBean> result = response.getResult();
                    // timeRange must be two integers joined by a hyphen: "8-12" gives start 8 and
                    // end 12. A value without a hyphen throws ArrayIndexOutOfBoundsException, and
                    // a non-numeric part throws NumberFormatException, both inside onSuccess.
                    String[] timeRanges = timeRange.split("-");
                    int start=Integer.valueOf(timeRanges[0]);
                    int end=Integer.valueOf(timeRanges[1]);
                    view.showAppointmentStatus(result,start,end);

                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                view.showToast(errorMsg);
            }
        };

model.retrieveClinicAppointmentStatusByPeriod(doctorId,timeRange,curSelectDate,callback);



    }



    public void loadDoctorSchedule(String Id, final String doctorId, final String dateTime){
view.showProgress(R.string.common_is_doing_request);
        ResponseCallback cb=new ResponseCallback<BaseResponse<List<DoctorScheduleWithTimeSpanBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<DoctorScheduleWithTimeSpanBean>> response) {
                if (response.getResult() != null) {
                    List<DoctorScheduleWithTimeSpanBean> result = response.getResult();

                    // The last argument is true when dateTime is null or empty, so the view learns
                    // whether a specific date was requested.
                    view.showSchedule(result,doctorId, TextUtils.isEmpty(dateTime));


                }

            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {

                view.showToast(errorMsg);
            }
        };
        model.retrieveDoctorScheduleDetailByDate(Id,doctorId,dateTime,cb);



    }


}
