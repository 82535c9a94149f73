/*
 * Delivers a WXPay response entity or an error message.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.WXPayResponse;

public interface WXPayCallback extends LoadingView {
    void onWXPayResult(WXPayResponse.WXPayEntity entity);
    void onWXPayError(String errorMsg);
}
