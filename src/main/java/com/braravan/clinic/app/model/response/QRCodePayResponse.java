/*
 * Wraps the payment URI string from the server in BaseResponse, exposed through a getter and
 * setter on PayUrlResult.
 */
package com.braravan.clinic.app.model.response;

/**
 * 微信二维码支付接口
 */
public class QRCodePayResponse extends BaseResponse<QRCodePayResponse.PayUrlResult> {
    public static class PayUrlResult {
        String wechatPayUri;

        public String getWechatPayUri() {
            return wechatPayUri;
        }

        public void setWechatPayUri(String wechatPayUri) {
            this.wechatPayUri = wechatPayUri;
        }
    }
}
