/*
 * Loads a list of strings for a given month through ReservationDetailM and passes it to the view's
 * showTagList. The model is created with the field and bound in the constructor.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.ReservationDetailM;
import com.braravan.clinic.app.model.response.ReservationDetailResponse;
import com.braravan.clinic.app.view2.TagListCallback;

import java.util.List;

public class ReservationDetailPresenter extends BasePresenter {

    TagListCallback view;
    ReservationDetailM model=new ReservationDetailM();

    public ReservationDetailPresenter(TagListCallback view) {
        bindModel(model);
        this.view = view;


    }

    public void loadMonthSchedule(String month)
    {
        // This uses the raw ResponseCallback type. Errors are ignored entirely, so a failed
        // request or a null response leaves the view unchanged, and a null result list is passed
        // on as is.
        ResponseCallback responseCallback=new ResponseCallback<ReservationDetailResponse>() {
            @Override
            protected void onSuccess(ReservationDetailResponse data) {
                if(null!=data)
                {
                    List<String> list=data.getResult();
                    view.showTagList(list);
                }
            }

            @Override
            protected void onError(String errorCode, String errMsg, boolean isSysError) {

            }
        };
        model.retrieveDoctorScheduleByMonth(month,responseCallback);
    }
}
