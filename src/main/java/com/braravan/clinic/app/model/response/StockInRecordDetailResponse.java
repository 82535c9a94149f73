/*
 * Stock-in record detail: a header of type InboundDetails plus the list of goods items in that
 * record.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.StockGoodsDetailBean;

import java.io.Serializable;
import java.util.List;

public class StockInRecordDetailResponse extends BaseResponse<StockInRecordDetailResponse.StockInRecordDetailResult> {

    public class StockInRecordDetailResult implements Serializable{

        /**
         * The header is stored in a field named outbound even though its type is InboundDetails.
         */
        public InboundDetails outbound;
        public List<StockGoodsDetailBean> items;
    }


    public class InboundDetails implements Serializable{

        public String auditId;
        public String billSource;
        public String inboundId;
        public String vendorId;
        public String status;
        public String inType;
        public String billSourceCode;
        /**
         * inDate is a long, while the other times and dates in this class are strings.
         */
        public long inDate;
        /**
         * The total price is a string, so parse it before doing any arithmetic.
         */
        public String totalPrice;
        public String addDate;
        public String createId;
        public String auditor;
        public String inboundCode;
        public String addUser;
        public String invoiceNum;
        public String dataPrivilegeCode;
        public String remark;
        public String modifyUser;
        public String creator;
        public String delFlag;
        public String createTime;
        public String auditTime;
        public String modifyDate;
        public String type;
        public String clinicId;
        public String vendorName;
        public String presetStatus;
        public String keyWord;
    }
}
