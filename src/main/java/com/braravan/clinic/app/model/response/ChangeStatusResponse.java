/*
 * Status-change result with a code, a message, an id string and untyped data.
 */
package com.braravan.clinic.app.model.response;

public class ChangeStatusResponse extends BaseResponse<ChangeStatusResponse.ChangeStatusResult> {

    public class ChangeStatusResult  {

        public String resultCode;
        public String acographyId;
        /**
         * Typed Object, so callers must check its runtime type before casting.
         */
        public Object data;
        public String resultMsg;

    }
}
