/*
 * Monthly settlement detail: totals, paging fields and status at the top level, plus a list of
 * groups, each with expense sums and its own detail rows.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.VOPrdFinStlDetailForClincBean;

import java.util.List;

/**
 * 月度结算单详情查询接口
 */
public class SettlementDetailResponse extends BaseResponse<SettlementDetailResponse.SettlementDetail> {
    private static final long serialVersionUID = -145598907477728778L;

    public static class SettlementDetail {
        public String allCount;
        public String allServiceNum;
        public String allTotalExpense;
        public String clinicId;
        /**
         * The paging values curPage, pageSize, startRow and order all stay strings.
         */
        public String curPage;
        public String order;
        public String pageSize;
        public List<VOPrdFinSettlementDetailGroupForClinic> prdFinSettleDetailGroupList;
        /**
         * Despite its name, prdFinSettlementList is a String, not a list.
         */
        public String prdFinSettlementList;
        public String reconFlag;
        public String rejectDesc;
        public String settleDate;
        public String settleMonth;
        public String settleYear;
        public String settleYearMonth;
        public String startRow;
        public String status;//01:待提交 02:待审核:03:审核通过 04:审核驳回 05:驳回已处理 06:打款中 07:已完成
        public String statusTxt;
    }

    public static class VOPrdFinSettlementDetailGroupForClinic {
        /**
         * The expense sums are floats, so amounts are subject to binary rounding, and they should
         * be formatted before display.
         */
        public float actualExpenseSum;
        public float actualExpenseSumForFreeCard;
        public String policyNoPrefix;//保单编号前缀
        public List<VOPrdFinStlDetailForClincBean> prdFinSettlementDetailForClinicList;
        /**
         * Detail counts are strings, with separate counts kept for free-card rows.
         */
        public String detailNum;
        public String detailNumForFreeCard;
        public String invoiceTitle;
        public String prdChannel;
        public String prdNameStrInGroup;
        public String subClinicRejectDesc;
    }
}
