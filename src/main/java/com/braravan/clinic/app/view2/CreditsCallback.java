/*
 * Drives a credits screen: it sets loading from a visibility flag, shows messages and sign-in
 * records, and receives the result of an override request.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CreditSignInRecordBean;
import com.braravan.clinic.app.model.response.CreditsOverrideResponse;

import java.util.List;

public interface CreditsCallback extends LoadingView {
    void showLoading(boolean visible);

    void showMessage(String message);

    void showSignInRecords(List<CreditSignInRecordBean> records);

    void onOverrideResult(CreditsOverrideResponse.Result result);
}
