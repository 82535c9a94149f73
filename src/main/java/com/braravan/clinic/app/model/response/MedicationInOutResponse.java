/*
 * Binds BaseResponse to a static result holding one private list of MedicationInOutBean behind a
 * pass-through getter and setter; the list stays null until set.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MedicationInOutBean;

import java.util.List;

/**
 * 获取出入库单
 */
public class MedicationInOutResponse extends BaseResponse<MedicationInOutResponse.MedicationInOutResult>
{
  public static class MedicationInOutResult
  {
    private List<MedicationInOutBean> dataList;

    public List<MedicationInOutBean> getDataList()
    {
      return dataList;
    }

    public void setDataList(List<MedicationInOutBean> dataList)
    {
      this.dataList = dataList;
    }
  }
}
