/*
 * Paged manufacturer list: the result holds page numbers as strings and a list of factory beans.
 * getFactories reads that list through getResult, guarding against a null result.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.MedicalFactoryBean;

import java.util.List;

public class MedicalFactoryResponse extends BaseResponse<MedicalFactoryResponse.MedicalFactoryResult> {
    public static class MedicalFactoryResult {
        /**
         * Page numbers are strings here, unlike the int pages of FastBuyMedicineResponse, so parse
         * them before comparing.
         */
        private String currentPage;
        private String totalPage;
        private List<MedicalFactoryBean> dataSource;

        public String getCurrentPage() {
            return currentPage;
        }

        public List<MedicalFactoryBean> getDataSource() {
            return dataSource;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public void setDataSource(List<MedicalFactoryBean> dataSource) {
            this.dataSource = dataSource;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * The factories of this page, or null when the response carries no result.
     */
    public List<MedicalFactoryBean> getFactories() {
        // Also returns null when the result exists but its dataSource was never set. getResult is
        // called twice, so both calls must return the same object.
        return getResult() != null ? getResult().getDataSource() : null;
    }
}
