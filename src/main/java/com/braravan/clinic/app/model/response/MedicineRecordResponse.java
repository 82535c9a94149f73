/*
 * Pairs a list of MedicineRecordBean entries with a PageInfoBean on one static result, both
 * private behind pass-through getters and setters. Both stay null until set, so callers check each
 * before use.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MedicineRecordBean;
import com.braravan.clinic.app.bean.PageInfoBean;

import java.util.List;

/**
 * 获取出入库记录
 */
public class MedicineRecordResponse extends BaseResponse<MedicineRecordResponse.MedicineRecordResult>
{
  public static class MedicineRecordResult
  {
    private List<MedicineRecordBean> dataList;
    private PageInfoBean pageInfo;

    public List<MedicineRecordBean> getDataList()
    {
      return dataList;
    }

    public PageInfoBean getPageInfo()
    {
      return pageInfo;
    }

    public void setDataList(List<MedicineRecordBean> dataList)
    {
      this.dataList = dataList;
    }

    public void setPageInfo(PageInfoBean pageInfo)
    {
      this.pageInfo = pageInfo;
    }
  }
}
