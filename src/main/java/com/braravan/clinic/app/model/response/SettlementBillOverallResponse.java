/*
 * Reply listing monthly settlement bills. The BILL_STATUS constants hold the codes "01" to "07",
 * the same codes that the comment on statusDesc describes, from awaiting submission through to
 * completed.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

/**
 * 结算账单查询接口
 */
public class SettlementBillOverallResponse extends BaseResponse<List<SettlementBillOverallResponse.SettlementBill>> {
    private static final long serialVersionUID = -145598907477728778L;

    /**
     * These constants are strings, so compare them with a bill's status using equals.
     */
    public static String BILL_STATUS01 = "01";
    public static String BILL_STATUS02 = "02";
    public static String BILL_STATUS03 = "03";
    public static String BILL_STATUS04 = "04";
    public static String BILL_STATUS05 = "05";
    public static String BILL_STATUS06 = "06";
    public static String BILL_STATUS07 = "07";

    public static class SettlementBill {
        public String id;//月度结算单ID
        public String settleMonth; //账期
        public String settleDate;//结算日期
        public String clinicRegisterId;//机构ID
        public String serviceNum;//服务人数
        public String clinicId;//医院ID
        public String clinicName;//医院名称
        public String clinicType;//医院类型
        public String platformFee;//平台服务费用
        /**
         * Product names come in three forms: a list, a joined string and a JSON string. Nothing
         * here keeps them consistent.
         */
        public List<String> prdNameList;//签约产品名称列表
        public String prdNameStr;//签约产品名称列表字符串
        public String prdNameListJson;//签约产品名称列表json字符串
        public String totalExpense;//应付金额
        /**
         * Sub-contract numbers likewise come as both a list and a JSON string.
         */
        public List<String> subAgreementNoList;//子合同编号列表
        public String subAgreementNoListJson;//子合同编号列表json字符串
        public String agreementNo;//框架合同编号
        public String clinicCity;//所在城市
        public String rejectDesc;//驳回说明
        public String status;
        public String statusDesc;//申请表状态：01:待提交 02:待审核:03:审核通过 04:审核驳回 05:驳回已处理 06:打款中 07:已完成
        public String createUser;
        /**
         * createDate is a string while modifyDate is a long, so each needs different handling.
         */
        public String createDate;
        public String modifyUser;
        public long modifyDate;
        public String delFlag;

    }

}
