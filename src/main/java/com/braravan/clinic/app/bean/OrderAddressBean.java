package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * Shipping address attached to an order.
 */
public class OrderAddressBean implements Serializable {


    /**
     * address : 收货地址测试
     * cityCode : 441600
     * cityName : 河源市
     * districtCode : 441602
     * districtName : 源城区
     * id : aaa7a0fd48e1a11066a2147390a582b6
     * orderId : 1
     * phone : 收货人电话测试
     * provinceCode : 440000
     * provinceName : 广东省
     * receiver : 测试收货人姓名
     */

    public String address;
    public String cityCode;
    public String cityName;
    public String districtCode;
    public String districtName;
    public String id;
    public String orderId;
    public String phone;
    public String provinceCode;
    public String provinceName;
    public String receiver;

    /**
     * True whenever id is non-null, even if it is an empty string. No other field is checked.
     */
    public boolean isTrue() {
        return !(id == null);
    }
}
