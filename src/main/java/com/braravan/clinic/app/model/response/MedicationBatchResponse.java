/*
 * Binds BaseResponse to a static result holding one private list of MedicationBatchBean behind a
 * pass-through getter and setter; the list stays null until set.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MedicationBatchBean;

import java.util.List;

/**
 * 获取药品详情（包含批次）
 */
public class MedicationBatchResponse extends BaseResponse<MedicationBatchResponse.MedicationBatchResult>
{
  public static class MedicationBatchResult
  {
    private List<MedicationBatchBean> dataList;

    public List<MedicationBatchBean> getDataList()
    {
      return dataList;
    }

    public void setDataList(List<MedicationBatchBean> dataList)
    {
      this.dataList = dataList;
    }
  }
}
