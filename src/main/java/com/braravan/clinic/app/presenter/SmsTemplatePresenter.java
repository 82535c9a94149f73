/*
 * Loads a clinic's SMS templates and sends an SMS to patients through ClinicApiRequests. Each
 * outcome goes to a SmsTemplateView together with a boolean success flag.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.SmsTemplateBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CommonNativePageM;
import com.braravan.clinic.app.view2.SmsTemplateView;

import java.util.List;

public class SmsTemplatePresenter extends BasePresenter {
    private SmsTemplateView view;

    private CommonNativePageM pageModel;

    public SmsTemplatePresenter(SmsTemplateView view) {
        this.view = view;

        pageModel = new CommonNativePageM();
        bindModel(pageModel);
    }

    public void loadSmsTemplates(String clinicId) {
        view.showProgress();

        ResponseCallback<BaseResponse<List<SmsTemplateBean>>> callback
                = new ResponseCallback<BaseResponse<List<SmsTemplateBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<SmsTemplateBean>> response) {
                // showProgress above is not undone here. A null result on success makes no view
                // call, while an error reports false with a null list.
                if (response.getResult() != null) {
                    view.showSmsTemplates(true,response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                // The cast fixes the static type of null to List, which decides the call if
                // showSmsTemplates has overloads.
                view.showSmsTemplates(false, (List<SmsTemplateBean>) null);
            }
        };

        ClinicApiRequests.querySmsTemplates(clinicId).enqueue(callback);
    }


    /**
     * Both outcomes go through showSmsError: true with a null message on success, false with the
     * error message on failure. All arguments are passed to the request unchanged.
     */
    public void sendSms(String clinicId, String doctorId, String recipients, String smsTmplId,
                        String content, String sendDate,String planId) {
        ResponseCallback<BaseResponse<Object>> callback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> response) {
                view.showSmsError(true,null);
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.showSmsError(false,message);
            }
        };

        ClinicApiRequests.sendSmsToPatients(clinicId, doctorId, recipients, smsTmplId,
                content, sendDate, planId).enqueue(callback);
    }
}
