/*
 * Creates a quick charge for a total price at the session's clinic and reports one dual result to
 * the view: success with the payment order id, or failure with an error text.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.QuickChargeCreateResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.DualResultCallback;

public class QuickChargePresenter extends WeakViewPresenter<DualResultCallback>{

    public QuickChargePresenter(DualResultCallback view) {
        attachView(view);
    }

    /**
     * priceTotal is forwarded as given; progress is shown with an empty message before the
     * request.
     */
    public void createQuickCharge(String priceTotal) {
        getView().showProgress("");
        ResponseCallback<QuickChargeCreateResponse> call = new ResponseCallback<QuickChargeCreateResponse>() {
            @Override
            protected void onSuccess(QuickChargeCreateResponse response) {
                if (isViewAttached()) {
                    // A reply without a result, or with an empty payOrderId, counts as failure
                    // with no message, so only onError supplies error text.
                    if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().payOrderId)) {
                        getView().onDualResult(true, "", response.getResult().payOrderId);
                    } else {
                        getView().onDualResult(false, "", null);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                if (isViewAttached()) {
                    getView().onDualResult(false, errorMsg, null);
                }
            }

        };
        ClinicApiRequests.createQuickCharge(UserSession.getInstance().getClinicId(), priceTotal)
                .enqueue(call);
    }


}
