/*
 * Loads paged drug lists for the drug setup screen, either by keyword or by category, and hands
 * them to a DrugInitView held through WeakViewPresenter. Both callbacks check isViewAttached
 * before touching the view, so a reply that arrives after the view has detached is dropped. An
 * error toasts the message and then shows a null list, the same outcome as a success that carries
 * no result.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.DrugInitListResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.DrugInitView;

/**
 * 药品初始化
 */
public class DrugInitPresenter extends WeakViewPresenter<DrugInitView> {

    public DrugInitPresenter(DrugInitView mView) {
        attachView(mView);
    }

    /**
     * 根据关键字，获取药品列表
     */
    public void loadDrugsByFilter(String filter, int page, int pageSize) {
        ResponseCallback<DrugInitListResponse> mCallback = new ResponseCallback<DrugInitListResponse>() {

            @Override
            protected void onSuccess(DrugInitListResponse response) {
                if (isViewAttached()) {
                    // A null result becomes a null list, so the view must handle null as "no
                    // data".
                    getView().showDrugInitList(response.getResult() != null ? response.getResult()
                            .dataSource : null);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    getView().showDrugInitList(null);
                }
            }
        };
        // The keyword search is scoped to the current clinic id from UserSession.
        ClinicApiRequests
                .queryDrugInitList(UserSession.getInstance().getClinicId(), filter, page, pageSize)
                .enqueue(mCallback);
    }

    /**
     * 根据类型，获取药品列表
     */
    public void loadDrugsByCategory(String category, int page, int pageSize) {
        ResponseCallback<DrugInitListResponse> mCallback = new ResponseCallback<DrugInitListResponse>() {

            @Override
            protected void onSuccess(DrugInitListResponse response) {
                if (isViewAttached()) {
                    getView().showDrugInitList(response.getResult() != null ? response.getResult()
                            .dataSource : null);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean canRetry) {
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    getView().showDrugInitList(null);
                }
            }
        };
        // The category query uses a different endpoint and passes no clinic id, only the category
        // and paging values.
        ClinicApiRequests.queryDrugStorageList(category, page, pageSize).enqueue(mCallback);
    }
}
