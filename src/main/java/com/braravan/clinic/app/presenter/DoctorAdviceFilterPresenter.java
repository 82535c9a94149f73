/*
 * Loads the doctors and the paged advice list for the advice filter screen, using the clinic id
 * captured in token when the presenter is created. Both loads stop early and call
 * onAdviceListChanged(false) when that id is empty. Each callback first checks that the weakly
 * held view is still attached before touching it.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.activity.ExeDoctorAdviceActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ExeAdviceListView;

import java.util.List;

public class DoctorAdviceFilterPresenter extends WeakViewPresenter<ExeAdviceListView> {

    /**
     * Read once at construction, so a later change of clinic in the session is not seen by this
     * presenter.
     */
    private final String token = UserSession.getInstance().getClinicId();

    public DoctorAdviceFilterPresenter(ExeAdviceListView view) {
        attachView(view);
    }

    public void loadAdviceDoctors(int adviceType) {
        if (TextUtils.isEmpty(token)) {
            getView().onAdviceListChanged(false);
            return;
        }
        // Progress is shown before the request. A null result makes no later view call from here.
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
                if (!isViewAttached()) return;
                // On failure, progress is hidden and the list is reported as unchanged.
                getView().hideProgress();
                getView().onAdviceListChanged(false);
            }
        };
        ClinicApiRequests.queryExecAdviceDoctors(token, adviceType).enqueue(callback);
    }

    public void loadAdviceList(ExeDoctorAdviceActivity.ExeDoctorAdviceFilterBean filter, int pageIndex, String keyword, boolean showProgress) {
        if (TextUtils.isEmpty(token)) {
            getView().onAdviceListChanged(false);
            return;
        }
        // When showProgress is false, the success callback still calls hideProgress, so the view
        // must accept a hide with nothing shown.
        if (showProgress) {
            getView().showProgress();
        }
        ResponseCallback<BaseResponse<List<ExeDoctorAdviceDetailBean>>> callback = new ResponseCallback<BaseResponse<List<ExeDoctorAdviceDetailBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ExeDoctorAdviceDetailBean>> response) {
                if (!isViewAttached()) return;
                getView().hideProgress();
                // The result goes to the view even when null, unlike the doctor load above.
                getView().showAdviceItems(response.getResult());
            }

            @Override
            protected void onError(String errCode, String errMsg, boolean isServerResponse) {
                if (!isViewAttached()) return;
                // The failure path here calls only onAdviceListChanged(false); it makes no
                // progress call.
                getView().onAdviceListChanged(false);
            }
        };
        // Each request asks for PAGE_SIZE (20) items at the given pageIndex, narrowed by the
        // filter and the keyword.
        ClinicApiRequests.queryExecAdvices(token, filter, keyword, pageIndex, PAGE_SIZE).enqueue(callback);
    }

    private static final int PAGE_SIZE = 20;
}
