/*
 * Backs the advice execution screens: it loads the advice order, the doctors for an order type,
 * the detail list of one advice and its patient, and it submits an execution. Every request uses
 * the clinic id held in token and is skipped without any view call when that id is empty or blank.
 * The last two loads also need a non-blank adviceId. Callbacks touch the weakly held view only
 * while it is attached. Three of the four loads pass null to the same view method on failure, so
 * the screen can stop refreshing.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.activity.ExeDoctorAdviceDetailsActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeAdviceOrderBean;
import com.braravan.clinic.app.bean.ExeAdvicePatientBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.ExeAdviceView;

import java.util.List;

public class DoctorAdvicePresenter extends WeakViewPresenter<ExeAdviceView> {

    /**
     * Captured once when the presenter is built.
     */
    private final String token = UserSession.getInstance().getClinicId();

    public DoctorAdvicePresenter(ExeAdviceView view) {
        attachView(view);
    }

    public void loadAdviceOrder() {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ResponseCallback<BaseResponse<ExeAdviceOrderBean>> callback = new ResponseCallback<BaseResponse<ExeAdviceOrderBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ExeAdviceOrderBean> response) {
                if (!isViewAttached()) return;
                ExeAdviceOrderBean result = response.getResult();
                // A null result is passed on, so the view itself handles an order with no data.
                getView().showAdviceOrder(result);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                //请求失败，需要告诉界面停止刷新
                if (!isViewAttached()) return;
                getView().showAdviceOrder(null);
            }
        };
        ClinicApiRequests.queryExecAdviceOrder(token).enqueue(callback);
    }

    public void loadDoctorAdviceList(int orderType) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ResponseCallback<BaseResponse<List<ExeAdviceDoctorBean>>> callback = new ResponseCallback<BaseResponse<List<ExeAdviceDoctorBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ExeAdviceDoctorBean>> response) {
                if (!isViewAttached()) return;
                List<ExeAdviceDoctorBean> result = response.getResult();
                // A null list is dropped, and the error path is empty too, so the view gets no
                // call in either case.
                if (result == null) return;
                getView().showAdviceDoctors(result);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
            }
        };
        ClinicApiRequests.queryExecAdviceDoctors(token, orderType).enqueue(callback);
    }

    public void executeAdvice(ExeDoctorAdviceDetailsActivity.ExecDoctorAdviceParams params) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if (!isViewAttached()) return;
                // showAdviceError gets false with the server's result text on success, and true
                // with the error message on failure.
                getView().showAdviceError(false, response.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                if (!isViewAttached()) return;
                getView().showAdviceError(true, errMsg);
            }
        };
        ClinicApiRequests.submitExecAdvice(token, params).enqueue(callback);
    }

    public void loadDoctorAdviceDetails(String adviceId) {
        // No request is made unless both the clinic id and adviceId are non-blank.
        if (StringUtils.isBlank(token)) {
            return;
        }
        if (StringUtils.isBlank(adviceId)) {
            return;
        }
        ResponseCallback<BaseResponse<List<ExeDoctorAdviceDetailBean>>> callback = new ResponseCallback<BaseResponse<List<ExeDoctorAdviceDetailBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ExeDoctorAdviceDetailBean>> response) {
                if (!isViewAttached()) return;
                List<ExeDoctorAdviceDetailBean> result = response.getResult();
                // On success, a null list makes no view call; on failure, the view gets null.
                if (result == null) return;
                getView().showAdviceDetails(result);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                //请求失败，需要告诉界面停止刷新
                if (!isViewAttached()) return;
                getView().showAdviceDetails(null);
            }
        };
        ClinicApiRequests.queryExecAdvicesByAcography(token, adviceId).enqueue(callback);
    }

    public void loadPatientAdvice(String adviceId) {
        if (StringUtils.isBlank(token)) {
            return;
        }
        if (StringUtils.isBlank(adviceId)) {
            return;
        }
        ResponseCallback<BaseResponse<ExeAdvicePatientBean>> callback = new ResponseCallback<BaseResponse<ExeAdvicePatientBean>>() {
            @Override
            protected void onSuccess(BaseResponse<ExeAdvicePatientBean> response) {
                if (!isViewAttached()) return;
                ExeAdvicePatientBean result = response.getResult();
                // As with the details, a null patient on success is dropped, while a failure
                // passes null.
                if (result == null) return;
                getView().showAdvicePatient(result);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                if (!isViewAttached()) return;
                getView().showAdvicePatient(null);
            }
        };
        ClinicApiRequests.queryExecAdvicePatient(token, adviceId).enqueue(callback);
    }
}
