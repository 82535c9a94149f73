/*
 * Carries one page of PatientInRecordBean entries with paging numbers as int fields; the result
 * class is non-static, so each instance is tied to an enclosing response.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PatientInRecordBean;

import java.util.List;

/**
  *通过医生Id获取在院病人信息
 */
public class PatientListInRecordResponse extends BaseResponse<PatientListInRecordResponse.PatientListInRecordResponseResult>
{

    public class PatientListInRecordResponseResult
    {
	public int totalRecord; //int - 总记录数
	public int currentPage; //int - 当前页数
	public int lastResult;
	public int firstResult;
	public int pageSize;	//int - 每页记录数
	public List<PatientInRecordBean> dataSource; //list - 就诊人信息列表
    }
}
