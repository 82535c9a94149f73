/*
 * Describes a stock-out record detail. The result holds one outbound header and the list of goods
 * lines, and it is the type argument given to BaseResponse. All fields are public, with no
 * accessors, so they are read and written directly.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.StockGoodsDetailBean;

import java.io.Serializable;
import java.util.List;

public class StockOutRecordDetailResponse extends BaseResponse<StockOutRecordDetailResponse.StockOutRecordDetailResult> {

    /**
     * A non-static inner class, so an instance can only be created through an enclosing
     * StockOutRecordDetailResponse instance.
     */
    public class StockOutRecordDetailResult implements Serializable{

        public OutBoundDetail outbound;

        public List<StockGoodsDetailBean> items;
    }

    public class OutBoundDetail implements Serializable{

        public String STATUS;

        public String AUDITOR;

        public String CLINIC_ID;

        public String CLINIC_DEPT_ID;

        public String BILL_SOURCE_CODE;

        public String DEPARTMENTNAME;

        public String EMPLOYEE_ID;

        public String EMPLOYEENAME;

        public String REMARK;

        public String CREATOR;

        public String BILL_SOURCE;

        public String OUTBOUNDCODE;

        public String OUTBOUNDID;

        public String TOTALPRICE;

        /**
         * A primitive long, so it reads 0 when never set, while every other header field is a
         * String and reads null.
         */
        public long OUTDATE;

        public String OUTTYPE;
    }
}
