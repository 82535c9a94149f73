/*
 * Response whose payload wraps a single ClinicTCMDrugTypeCodeBean in a public field named map,
 * inside a serializable inner Result.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ClinicTCMDrugTypeCodeBean;

import java.io.Serializable;

public class ClinicTCMDrugTypeCodeResponse extends BaseResponse<ClinicTCMDrugTypeCodeResponse.Result> {

	public class Result implements Serializable {
		public ClinicTCMDrugTypeCodeBean map;
	}
}
