/*
 * Sends the clinic-association screen's three requests (apply, chain list and search) through
 * AssociateClinicM and passes each reply to a PracticePlaceView. Every method builds its own
 * anonymous ResponseCallback and hands it to the model together with its arguments. Success calls
 * a view method chosen for that request, and any error goes to showError with the server's
 * message. The view is held directly, not weakly, and no method checks it before calling.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.AssociateClinicM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MyPracticePlaceAllResponse;
import com.braravan.clinic.app.view2.PracticePlaceView;

/**
 * 关联门诊的presenter层
 */

public class AssociateClinicPresenter extends BasePresenter {
    /**
     * Created with the presenter and passed to bindModel in the constructor; all three methods
     * send their requests through this one instance.
     */
    private AssociateClinicM associateClinicModel = new AssociateClinicM();
    private PracticePlaceView view;

    public AssociateClinicPresenter(PracticePlaceView callback) {
        bindModel(associateClinicModel);
        this.view = callback;
    }

    /**
     * 点击关联门诊申请操作
     * @param searchClinicId
     * @param doctorId
     */
    public void applyClinic(String searchClinicId, String doctorId) {
        ResponseCallback<BaseResponse<Object>> responseCallback = new ResponseCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(BaseResponse<Object> model) {
                // A successful apply first clears the view with showEmpty, then toasts the
                // server's success message.
                view.showEmpty();
                view.showToast(model.getSuccessMsg());
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showError(errorMsg);
            }
        };
        // The callback comes first, then the ids in the same order this method received them.
        associateClinicModel.associateClinicApply(responseCallback,searchClinicId,doctorId);
    }

    /**
     * 加载连锁门诊数据
     * @param statsApply
     * @param start
     * @param pageCount
     */
    public void loadChainClinics(String statsApply,int start,int pageCount) {
        ResponseCallback<MyPracticePlaceAllResponse> responseCallback = new ResponseCallback<MyPracticePlaceAllResponse>() {
            @Override
            protected void onSuccess(MyPracticePlaceAllResponse model) {
                // Chain results go to showPlaceUpdate, while search results in
                // searchAssociateClinics go to showPlace.
                view.showPlaceUpdate(model.getResult());
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showError(errorMsg);
            }
        };
        associateClinicModel.getChainClinicList(responseCallback,statsApply,start,pageCount);
    }

    /**
     * 加载关联门诊搜索的数据
     * @param searchClinicPhone
     * @param statsApply
     * @param start
     * @param pageCount
     */
    public void searchAssociateClinics(String searchClinicPhone,String statsApply,int start,int pageCount) {
        ResponseCallback<MyPracticePlaceAllResponse> responseCallback = new ResponseCallback<MyPracticePlaceAllResponse>() {
            @Override
            protected void onSuccess(MyPracticePlaceAllResponse model) {
                view.showPlace(model.getResult());
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showError(errorMsg);
            }
        };
        // Takes the same paging pair as loadChainClinics, with the searched phone in front of the
        // status filter.
        associateClinicModel.searchAssociateClinicList(responseCallback,searchClinicPhone,statsApply,start,pageCount);
    }
}
