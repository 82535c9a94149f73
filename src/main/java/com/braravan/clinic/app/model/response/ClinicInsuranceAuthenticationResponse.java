/*
 * Response typed on an empty inner Result class, so its payload carries no fields.
 */
package com.braravan.clinic.app.model.response;

public class ClinicInsuranceAuthenticationResponse extends BaseResponse<ClinicInsuranceAuthenticationResponse.Result> {
	public class Result{
	}
}
