/*
 * Holds a parcel tracking reply. The result carries the carrier, the waybill number, the address,
 * a product image URL, a status code and a list of track entries.
 */
package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.ExpressTrackBean;

import java.util.List;

public class ExpressTrackResponse extends BaseResponse<ExpressTrackResponse.ExpressTrackResult> {
    public class ExpressTrackResult{
        /**
         * The status is a string, so compare it with text values such as "0", not with ints.
         */
        public String status;//String	物流运输状态，相关状态：0(无轨迹) 1(揽件)\2(在途中)\3(签收)\4(问题件)
        public String company;
        public String no;//物流运单号
        public String address;//物流公司地址
        public String prdImageUrl;//商品图片URL
        public List<ExpressTrackBean> data;//物流详细信息，注意若status未返回或者为0，则不会返回data
    }
}
