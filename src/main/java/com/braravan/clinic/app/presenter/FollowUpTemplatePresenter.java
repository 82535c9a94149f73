/*
 * Loads a doctor's follow-up templates and saves template content for a clinic, reporting to a
 * FollowUpTempletView. It does not extend BasePresenter or bind a model; it holds only the view
 * and calls ClinicApiRequests directly.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.FollowUpTempletBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.view2.FollowUpTempletView;

import java.util.List;

public class FollowUpTemplatePresenter {
    private FollowUpTempletView view;

    public FollowUpTemplatePresenter(FollowUpTempletView view) {
        this.view = view;
    }

    public void loadTemplates(String clinicId, String doctorId) {
        ResponseCallback<BaseResponse<List<FollowUpTempletBean>>> callback = new ResponseCallback<BaseResponse<List<FollowUpTempletBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<FollowUpTempletBean>> response) {
                // Progress is hidden only on success; onError only toasts and makes no
                // hideProgress call.
                view.hideProgress();
                if (response.getResult() != null) {
                    view.showTempletList(response.getResult());
                }
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.showToast(message);
            }
        };

        ClinicApiRequests.queryFollowUpTempletList(clinicId,doctorId).enqueue(callback);
    }

    /**
     * On success the view gets hideProgress and then onTempletEmpty; the response body is not
     * read.
     */
    public void saveTemplate(String clinicId,String tmplContent) {
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                view.hideProgress();
                view.onTempletEmpty();
            }

            @Override
            protected void onError(String code, String message, boolean isServerMsg) {
                view.showToast(message);
            }
        };

        ClinicApiRequests.updateFollowUpTmplItem(clinicId,tmplContent).enqueue(callback);
    }
}
