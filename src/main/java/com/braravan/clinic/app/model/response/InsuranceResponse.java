/*
 * Response whose result is a bare list of InsuranceBean items.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.InsuranceBean;

import java.util.List;

public class InsuranceResponse extends BaseResponse<List<InsuranceBean>> {
}
