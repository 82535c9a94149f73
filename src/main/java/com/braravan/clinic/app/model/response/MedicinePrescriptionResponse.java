/*
 * Nests prescriptions two levels deep: the result holds a list of entries, each with patient name,
 * recipe id, date and code as text, plus its own list of MedicinePrescriptionBean items.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MedicinePrescriptionBean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取处方
 */
public class MedicinePrescriptionResponse extends BaseResponse<MedicinePrescriptionResponse.MedicinePrescriptionResult>
{
  public class MedicinePrescriptionResult implements Serializable
  {
    public List<PrescriptionDataListResult> dataList;

    public class PrescriptionDataListResult implements Serializable
    {
      public String patientName;
      public String recipeId;
      public String recipeDate;
      public String recipeCode;
      public List<MedicinePrescriptionBean> items;
    }
  }
}
