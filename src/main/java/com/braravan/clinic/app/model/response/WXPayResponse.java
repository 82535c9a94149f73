/*
 * Carries the order fields needed to open payment in the WeChat app. The snake_case field names
 * match the JSON keys, so Gson maps them without annotations, and the getters and setters keep the
 * same names.
 */
package com.braravan.clinic.app.model.response;

/**
 * 微信支付下单：result 是调起微信支付所需的参数，字段名与服务器返回一致。
 */
public class WXPayResponse extends BaseResponse<WXPayResponse.WXPayEntity> {

    /**
     * Every field is a String and stays null when the server leaves it out. Nothing is checked
     * here, so a missing sign or prepay_id reaches the caller as null.
     */
    public static class WXPayEntity {
        private String appid;
        // 商户号
        private String mch_id;
        // 预支付交易会话标识
        private String prepay_id;
        private String nonce_str;
        private String sign;
        // 服务器用这个字段传时间戳
        private String code_url;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getCode_url() {
            return code_url;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }
    }
}
