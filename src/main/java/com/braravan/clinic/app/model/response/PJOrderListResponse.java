package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.PJOrderListBean;

import java.util.List;

public class PJOrderListResponse extends BaseResponse<PJOrderListResponse.PJOrderListResult> {
    public static class PJOrderListResult {
        /**
         * This arrives as a string in the commented format and is not parsed here. Parse it before
         * using it for timer calibration.
         */
        public String sys_time;//YYYYMMDDHHMISS - 系统时间，用于时效器时间校准
        public List<PJOrderListBean> dataSource;//list - 回传的订单数据
        /**
         * The paging fields are ints, so any value missing from the payload reads as 0.
         */
        public int totalPage;//int - 总页数
        public int currentPage;//int - 当前页数
        public int totalRecord;//int - 总记录数(订单)
        public int pageSize;//int - 每页记录数(订单)
        public int firstResult;//int - 第几条记录(分页用)
        public int lastResult;//int - 最后一条记录(分页用)
    }
}
