/*
 * Carries IM system login details. Three private String fields sit behind plain getters and
 * setters inside a static result class given to BaseResponse. Each field returns null until it is
 * set.
 */
package com.braravan.clinic.app.model.response;

/**
 * im 系统登录信息
 */
public class ZhiBoImResponse extends BaseResponse<ZhiBoImResponse.ResultBean> {

    public static class ResultBean {
        private String casUuid;
        private String userToken;

        public String getApiKey() {
            return apiKey;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Declared after its accessors; field order has no effect in Java, so it behaves like
         * casUuid and userToken.
         */
        private String apiKey;

        public String getCasUuid() {
            return casUuid;
        }

        public void setCasUuid(String casUuid) {
            this.casUuid = casUuid;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }
    }
}
