/*
 * Wraps a list of MobileChargeRecordNewBean in a public dataSource field that stays null unless
 * something assigns it.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MobileChargeRecordNewBean;

import java.util.List;

/**
 *  手机充值-收费记录
 */
public class MobileChargeRecordResponse extends BaseResponse<MobileChargeRecordResponse.MObileChargeRecordResult> {
	
	public static class MObileChargeRecordResult{
		public List<MobileChargeRecordNewBean> dataSource;
		
	}

}
