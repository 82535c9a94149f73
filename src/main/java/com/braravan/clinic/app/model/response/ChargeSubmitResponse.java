/*
 * Returns one payment order id string inside a static Serializable result class.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class ChargeSubmitResponse extends BaseResponse<ChargeSubmitResponse.Result> {

    public static class Result implements Serializable {
        public String payOrderId;
    }

}
