/*
 * Response typed with an empty Result class, so its result offers no fields to read.
 */
package com.braravan.clinic.app.model.response;

public class GetInsuranceResponse extends BaseResponse<GetInsuranceResponse.Result> {
    public class Result{
    }
}
