/*
 * Single boolean result; being primitive, isExist reads false when never set.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class CheckIsExistOrderResponse extends BaseResponse<CheckIsExistOrderResponse.Result> {
    /**
     * Non-static inner class, so creating one needs an enclosing response instance.
     */
    public class Result implements Serializable {
        public boolean isExist;
    }
}
