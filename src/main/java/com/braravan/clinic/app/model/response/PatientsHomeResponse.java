/*
 * Carries two int counts and a list of groups; each PatientHomeItem names its group by groupName
 * and groupId and holds that group's PatientBean list.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PatientBean;

import java.util.List;

/**
 * 医生首页患者分类
 */
public class PatientsHomeResponse extends BaseResponse<PatientsHomeResponse.PatientsHomeResult>
{
  public static class PatientsHomeResult
  {
    public int empiTotalCount;
    public int lastMonthEmpiCount;
    public List<PatientHomeItem> empiByGroups;
  }

  public static class PatientHomeItem
  {
    public String groupName;
    public String groupId;
    public List<PatientBean> empiInfos;
  }
}
