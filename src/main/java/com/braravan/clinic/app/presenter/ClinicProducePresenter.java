/*
 * Drives the cloud-clinic product package screen: checking whether the clinic has applied before,
 * loading the package list and submitting an application. Each request uses the clinic id from
 * UserSession except the product list, and reports to ProduceView with a numeric code and either a
 * result or an error message. Submit and load show progress before the request and hide it in
 * every callback they override.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ClinicProduceBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.ProduceView;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;

public class ClinicProducePresenter {

    /**
     * Package-private and replaceable through setMcClinicView, so replies go to whichever view was
     * set last.
     */
    ProduceView view;

    public ClinicProducePresenter(ProduceView view) {
        this.view = view;
    }

    public void setMcClinicView(ProduceView view) {
        this.view = view;
    }

    public void checkFirstApply() {
        ResponseCallback<BaseResponse<Boolean>> callback = new ResponseCallback<BaseResponse<Boolean>>() {
            @Override
            protected void onSuccess(BaseResponse<Boolean> model) {
                Boolean result = model.getResult();
                // Code 1 marks a reply; the Boolean result comes straight from the response and
                // may be null.
                view.isFirstApplyClinicResult(1,result,null);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                // Code 2 marks an error, with false as the result.
                view.isFirstApplyClinicResult(2,false, errorMsg);
            }
        };
        ClinicApiRequests.checkFirstCloudClinicApply(UserSession.getInstance().getClinicId()).enqueue(callback);
    }

    public void submitProduce(String productId) {
        view.showProgress("申请提交中");
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model) {
                view.hideProgress();
                // Success and error both use code 1; the view tells them apart by which of the two
                // strings is non-null.
                view.submitProduceResult(1,"成功提交申请，工作人员会在7个工作日内处理",null);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.hideProgress();
                view.submitProduceResult(1,null,errorMsg);
            }

            // Overrides the network-level failure so progress is hidden and a fixed message is
            // shown there too.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                view.hideProgress();
                view.submitProduceResult(1,null,"网络请求失败，请检查网络");
            }
        };
        ClinicApiRequests.submitClinicApply(UserSession.getInstance().getClinicId(),productId).enqueue(callback);
    }

    /**
     * The chosen products are sent as one JSON array.
     */
    public void submitProduce(List<ClinicProduceBean> produces) {
        // The JSON text is sent as the product id of the String overload, so a two-item list goes
        // out as a single array string.
        submitProduce(new Gson().toJson(produces));
    }

    public void loadClinicProduces() {
        view.showProgress("正在获取产品包");
        ResponseCallback<BaseResponse<List<ClinicProduceBean>>> callback = new ResponseCallback<BaseResponse<List<ClinicProduceBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ClinicProduceBean>> bean) {
                view.hideProgress();
                view.getClinicProduceResult(1,bean.getResult(),null);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.hideProgress();
                // Code 2 with a null list marks an error.
                view.getClinicProduceResult(2,null,errorMsg);
            }
        };
        ClinicApiRequests.queryClinicProducts().enqueue(callback);
    }
}
