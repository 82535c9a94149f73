/*
 * Fetches the execution records of one advice and posts a new execution record, reporting both to
 * a weakly held DoctorAdviceRecordView. The clinic id in token and every id argument must be
 * non-blank, or the method returns with no request and no view call. Callbacks check that the view
 * is still attached before using it.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ExeDoctorAdviceRecordBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.DoctorAdviceRecordView;

import java.util.List;

public class DoctorAdviceRecordPresenter extends WeakViewPresenter<DoctorAdviceRecordView> {

    private final String token = UserSession.getInstance().getClinicId();

    public DoctorAdviceRecordPresenter(DoctorAdviceRecordView view) {
        attachView(view);
    }

    public void loadAdviceRecords(String adviceId) {
        if (StringUtils.isBlank(token)) {
            return;
        }
        if (StringUtils.isBlank(adviceId)) {
            return;
        }
        ResponseCallback<BaseResponse<List<ExeDoctorAdviceRecordBean>>> callback = new ResponseCallback<BaseResponse<List<ExeDoctorAdviceRecordBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ExeDoctorAdviceRecordBean>> response) {
                if (!isViewAttached()) return;
                List<ExeDoctorAdviceRecordBean> result = response.getResult();
                // On success, a null list makes no view call.
                if (result == null) return;
                getView().showAdviceRecords(result);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                //请求失败，需要告诉界面停止刷新
                if (!isViewAttached()) return;
                getView().showAdviceRecords(null);
            }
        };
        ClinicApiRequests.queryExecAdviceRecords(token, adviceId).enqueue(callback);
    }

    public void submitAdvice(String adviceId, String executionRecordId, String executionId) {
        if (StringUtils.isBlank(token)) {
            return;
        }
        if (StringUtils.isBlank(adviceId)) {
            return;
        }
        // All three ids are needed to post a record; a blank one ends the call silently.
        if (StringUtils.isBlank(executionRecordId)) {
            return;
        }
        if (StringUtils.isBlank(executionId)) {
            return;
        }
        // The raw BaseResponse type is enough because only the success message is read, not a
        // typed result.
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (!isViewAttached()) return;
                // The flag is true for success with the server's success message, and false for
                // failure with the error text. This is the opposite sense of the flag
                // DoctorAdvicePresenter.executeAdvice passes to showAdviceError.
                getView().showAdviceRecordError(true, response.getSuccessMsg());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                if (!isViewAttached()) return;
                getView().showAdviceRecordError(false, errMsg);
            }
        };
        ClinicApiRequests.postExecutionRecord(token, adviceId, executionRecordId, executionId).enqueue(callback);
    }

}
