/*
 * Wraps one page of disease matches as a bare list in result.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.DiseaseLibBean;

import java.util.List;

/**
 * 疾病库搜索：result 是一页匹配的疾病。
 */
public class DiseaseLibrarySearchResponse extends BaseResponse<List<DiseaseLibBean>> {

    /**
     * Returns the same list as getResult(), which is null when the answer has no result.
     */
    public List<DiseaseLibBean> getListResult() {
        return getResult();
    }
}
