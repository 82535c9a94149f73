/*
 * Pairs a PageInfoBean with a list of PatientBean under empiInfos, both public fields that stay
 * null until assigned.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PageInfoBean;
import com.braravan.clinic.app.bean.PatientBean;

import java.util.List;

/**
 * 获取患者列表
 */
public class PatientListResponse extends BaseResponse<PatientListResponse.PatientListResult>
{
  public static class PatientListResult
  {
    public PageInfoBean pageInfo;
    public List<PatientBean> empiInfos;
  }
}
