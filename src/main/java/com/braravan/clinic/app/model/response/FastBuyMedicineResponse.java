/*
 * Paged medicine list for fast buying: the result gives currentPage and totalPage as ints, next to
 * the beans of that page.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.FastBuyMedicineBean;

import java.util.List;

public class FastBuyMedicineResponse extends BaseResponse<FastBuyMedicineResponse.FastBuyMedicineResult> {
    public static class FastBuyMedicineResult {
        public int currentPage;
        public int totalPage;

        public List<FastBuyMedicineBean> dataSource;
    }
}
