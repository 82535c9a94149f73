/*
 * Loads a credit good's detail and submits an exchange for it, both scoped to the session's clinic
 * id. Each call enqueues one request whose callback, while a view is still attached, reports a
 * success flag, a message that is empty on success, and the payload. Both callbacks return false
 * from shouldShowLoading.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.GoodDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.GoodDetailView;

public class GoodDetailPresenter extends WeakViewPresenter<GoodDetailView> {
    public GoodDetailPresenter(GoodDetailView view){
        attachView(view);
    }

    public void loadGoodDetail(String itemId){
        ResponseCallback<BaseResponse<GoodDetailBean>> callback = new ResponseCallback<BaseResponse<GoodDetailBean>>() {
            @Override
            protected void onSuccess(BaseResponse<GoodDetailBean> response) {
                if(isViewAttached()){
                    // The whole BaseResponse is passed on rather than its result, which leaves
                    // unwrapping GoodDetailBean to the view; on error the view gets null.
                    getView().showGoodDetail(true, "", response);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if(isViewAttached()){
                    getView().showGoodDetail(false, errorMsg, null);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        ClinicApiRequests.queryCreditGoodsDetail(itemId, UserSession.getInstance().getClinicId()).enqueue(callback);

    }

    public void submitItem(String orderId, String skuID, int cartNumber){
        ResponseCallback<BaseResponse<String>> callback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                if(isViewAttached()){
                    // As above, the response itself is the payload; on failure the view receives
                    // null along with the error text.
                    getView().showGoodDetailText(true, "", response);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                if(isViewAttached()){
                    getView().showGoodDetailText(false, errorMsg, null);
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        // The address argument is null here, unlike CreditOrderPresenter.createCreditOrder, which
        // passes one to the same request.
        ClinicApiRequests.exchangeCreditGoods(orderId, skuID, cartNumber, UserSession.getInstance().getClinicId(), null).enqueue(callback);
    }
}
