/*
 * Response whose serializable result holds one string field, qrCode.
 */
package com.braravan.clinic.app.model.response;

import java.io.Serializable;

public class GetPayQRResponse extends BaseResponse<GetPayQRResponse.Result> {

    public class Result implements Serializable {
        public String qrCode  ;
    }
}
