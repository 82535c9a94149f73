/*
 * Settlement bill detail with its agreements: one frame agreement plus a list of sub agreements.
 * Each sub agreement lists its products and the clinics it covers. Every field is public and
 * filled straight from the reply, with no logic. Dates arrive as long values, and some classes
 * also carry preformatted string forms alongside them.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

/**
 * 结算账单明细（含协议）接口
 */
public class SettlementBillAgreementResponse extends BaseResponse<SettlementBillAgreementResponse.SettlementBillAgreement> {

    private static final long serialVersionUID = -145598907477728732L;

    public static class SettlementBillAgreement {

        /**
         * A single frame agreement heads the bill, while the sub agreements come as a list that
         * may be null or empty.
         */
        public PrdFrameAgreement prdFrameAgreement;
        public List<PrdSubAgreement> prdSubAgreementList;

    }

    public static class PrdFrameAgreement {

        public String clinicId;
        public String clinicType;
        public String clinicName;
        public String clinicAddress;
        public String clinicContact;
        public String clinicMobile;
        public String clinicEmail;
        public String contractNo;
        public String contractName;
        /**
         * beginDate and endDate are longs kept alongside beginDateStr and endDateStr, and nothing
         * here keeps the two forms in step.
         */
        public long beginDate;
        public String beginDateStr;
        public long endDate;
        public String endDateStr;
        /**
         * The sub agreement count is a string, so parse it before doing arithmetic.
         */
        public String subCount;
        public String bankAccountNo;
        public String bankAccountName;
        public String bankName;
        /**
         * The status is a raw string code, and this class defines no constants for it.
         */
        public String status;
        public long createDate;
        public String createUser;
        public long modifyDate;
        public String modifyUser;
        public String id;
        public String delFlag;
    }

    public static class PrdSubAgreement {

        public String id;
        public String cityCode;
        public String agreementId;
        public String contractNo;
        public String contractName;
        /**
         * Sub agreements carry only long dates, with no string forms as the frame agreement has.
         */
        public long beginDate;
        public long endDate;
        /**
         * The product and clinic lists of a sub agreement are independent, and either may be null.
         */
        public List<SubAgreementPrdInfo> prdInfoList;
        public List<SubAgreementClinicInfo> clinicInfoList;
        public String subStatus;
        public String clinicName;
        public String clinicPhone;
        public String clinicAddress;
        /**
         * The price is a string, so any sum needs explicit parsing.
         */
        public String price;

    }

    public static class SubAgreementPrdInfo {
        public String id;
        public String subAgreementId;
        public String agreementId;
        public String prdId;
        public String prdName;
        /**
         * Frequency, settle date, settle type and its description are all free strings taken from
         * the reply as is.
         */
        public String useFrequence;
        public String settleDate;
        public String settleType;
        public String settleMethodDesc;
        public String beginTime;
        public String endTime;
        public long beginDate;
        public String beginDateStr;
        public long endDate;
        public String endDateStr;
        /**
         * servicePrice and price are both strings, and no arithmetic on them happens here.
         */
        public String servicePrice;
        public String price;
        public String chargeType;
        public long createDate;
        public String createUser;
        public long modifyDate;
        public String modifyUser;
        public String delFlag;
    }

    /**
     * Each clinic entry repeats the ids of its sub agreement and agreement in subAgreementId and
     * agreementId.
     */
    public static class SubAgreementClinicInfo {
        public String id;
        public String subAgreementId;
        public String agreementId;
        public String clinicId;
        public String clinicName;
        public String clinicAddress;
        public String clinicType;
        public String contactName;
        public String clinicPhone;
        public String clinicEmail;
        public long createDate;
        public String createUser;
        public long modifyDate;
        public String modifyUser;
        /**
         * The delete flag is a string here, and no values for it are defined in this class.
         */
        public String delFlag;
    }

}
