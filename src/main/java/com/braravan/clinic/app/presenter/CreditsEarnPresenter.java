/*
 * Fetches a page of earned-credit entries through a CreditsEarnFragM model and forwards them to a
 * view held by a strong reference. The model runs the request, and the presenter only supplies the
 * callback.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.CreditsEarnFragM;
import com.braravan.clinic.app.model.response.CreditsEarnAllResponse;
import com.braravan.clinic.app.view2.CreditsEarnView;

public class CreditsEarnPresenter {
    private CreditsEarnFragM creditsEarnModel;
    private CreditsEarnView creditsEarnView;
    public CreditsEarnPresenter(CreditsEarnView creditsEarnView){
        creditsEarnModel = new CreditsEarnFragM();
        this.creditsEarnView = creditsEarnView;
    }
    public void loadCreditsEarnList(String userId, String clinicId, int page, int shares) {
        ResponseCallback<CreditsEarnAllResponse> callback = new ResponseCallback<CreditsEarnAllResponse>() {
            @Override
            protected void onSuccess(CreditsEarnAllResponse response) {
                creditsEarnView.showCreditsEarn(response.getResult());
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean showToast) {
                // On failure the message goes to recordPageDuration first. The view then gets null
                // in place of a result, through the same call that is used for success.
                creditsEarnView.recordPageDuration(errorMsg);
                creditsEarnView.showCreditsEarn(null);
            }
        };
        creditsEarnModel.getCreditsEarnList(callback, userId, clinicId, page, shares);
    }
}
