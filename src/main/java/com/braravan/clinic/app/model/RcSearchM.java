/*
 * Sends clinic search and clinic-relation requests through businessApi, passing each caller's
 * Callback straight to enqueue.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ClinicListResponse;
import com.braravan.clinic.app.model.response.InterfaceResp20106;

import retrofit2.Callback;

public class RcSearchM extends BaseM {
	String ticket;
	String userId;
	int pageSize = 10;

	public RcSearchM() {

	}

	public RcSearchM(String ticket, String userId) {
		this.ticket = ticket;
		this.userId = userId;
	}

	/**
	 * 医生关联诊所-搜索
	 * @param callback
	 */
	public void getRcSearchDatas(String blurry, Callback<ClinicListResponse> callback) {
		// Every argument except blurry is fixed, and the pageSize field is not used here.
		businessApi.getSearchResult("11001", 1, 1000, blurry, "31.189432", "121.462954").enqueue(callback);
	}

	/**
	 * 医生关联诊所-申请
	 * @param userId 诊所userId
	 * @param bsysType
	 * @param applyExplain
	 * @param callback
	 */
	public void postRc(String userId, String bsysType, String applyExplain, Callback<InterfaceResp20106> callback) {
		// The userId parameter shadows the field, so the caller's value is sent.
		businessApi.postRelativeClinic("20106", userId, bsysType, applyExplain).enqueue(callback);
	}
}
