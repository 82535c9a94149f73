/*
 * Response type whose result wraps a single list of DrugInitBean items, held in the public field
 * dataSource.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DrugInitBean;

import java.util.List;

public class DrugInitListResponse extends  BaseResponse<DrugInitListResponse.DrugInitListResult> {
    public class DrugInitListResult{
        public List<DrugInitBean> dataSource;
    }
}
