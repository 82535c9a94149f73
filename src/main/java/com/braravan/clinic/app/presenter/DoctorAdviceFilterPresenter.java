package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ExeAdviceListView;

import java.util.List;

public class DoctorAdviceFilterPresenter extends WeakViewPresenter<ExeAdviceListView> {

    /**
     * The clinic id is read from the session once, when the presenter is created.
     */
    private final String token = UserSession.getInstance().getClinicId();

    public DoctorAdviceFilterPresenter(ExeAdviceListView view) {
        attachView(view);
    }

    public void loadAdviceDoctors(int adviceType) {
        if (TextUtils.isEmpty(token)) {
            // With no clinic id, the list change is reported as false and no request is made.
            getView().onAdviceListChanged(false);
            return;
        }
        // Progress is shown before the request. Neither a null result nor a failure makes a later
        // view call from here.
        getView().showProgress();
        ResponseCallback<BaseResponse<List<ExeAdviceDoctorBean>>> callback = new ResponseCallback<BaseResponse<List<ExeAdviceDoctorBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ExeAdviceDoctorBean>> response) {
                if (!isViewAttached()) return;
                List<ExeAdviceDoctorBean> result = response.getResult();
                if (result == null) return;
                getView().showAdviceListDoctors(result);
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
            }
        };
        ClinicApiRequests.queryExecAdviceDoctors(token, adviceType).enqueue(callback);
    }

    public native void loadAdviceList(ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filter, int pageIndex, String keyword, boolean showProgress);
}
