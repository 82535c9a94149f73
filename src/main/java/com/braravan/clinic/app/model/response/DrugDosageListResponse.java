/*
 * Wraps a paged reply of DrugDosageBean entries with its current page and total page count.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DrugDosageBean;

import java.util.List;

public class DrugDosageListResponse extends BaseResponse<DrugDosageListResponse.DrugDosageListResult> {

  public class DrugDosageListResult {
    public List<DrugDosageBean> dataSource;
    /**
     * Both page numbers read 0 when the reply omits them.
     */
    public int currentPage;
    public int totalPage;
  }
}
