/*
 * Binds BaseResponse to a static result holding one private list of MedicationSearchBean behind a
 * pass-through getter and setter; the list stays null until set.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MedicationSearchBean;

import java.util.List;

/**
 * 查询出入库单
 */
public class MedicationSearchResponse extends BaseResponse<MedicationSearchResponse.MedicationSearchResult>
{
  public static class MedicationSearchResult
  {
    private List<MedicationSearchBean> dataList;

    public List<MedicationSearchBean> getDataList()
    {
      return dataList;
    }

    public void setDataList(List<MedicationSearchBean> dataList)
    {
      this.dataList = dataList;
    }
  }
}
