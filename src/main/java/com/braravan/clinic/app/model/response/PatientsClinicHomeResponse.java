/*
 * Carries a total empiCount, which reads 0 until set, with a list of PatientClinicGroupBean groups
 * under doctorEmpiInfos.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PatientClinicGroupBean;

import java.util.List;

/**
 * 诊所患者首页
 */
public class PatientsClinicHomeResponse extends BaseResponse<PatientsClinicHomeResponse.PatientsClinicHomeResult>
{
  public static class PatientsClinicHomeResult
  {
    public int empiCount;
    public List<PatientClinicGroupBean> doctorEmpiInfos;
  }
}
