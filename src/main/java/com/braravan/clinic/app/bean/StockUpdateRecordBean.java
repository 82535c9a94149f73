/*
 * Describes one stock movement record and the codes used to read it: order-status and
 * movement-method constants, and two static lookups that turn an inbound or outbound type code
 * into its display label.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.utils.StringUtils2;

import java.io.Serializable;

public class StockUpdateRecordBean implements Serializable {

    public static final String STATUS_UNCONFIRMED = "0"; // 待确认
    public static final String STATUS_CONFIRM = "1"; // 已确认 出库里面只有已确认
    public static final String STATUS_OUT_CONFIRM = "2"; // 出库确认
    /**
     * Has the same value "1" as STATUS_CONFIRM, so a status of "1" matches both constants.
     */
    public static final String STATUS_OUT_UNCONFIRMED = "1"; // 待出库确认
    public static final String STATUS_CANCEL = "9"; // 作废

    public static final String METHOD_CODE_STOCK_IN = "1"; // 入和出是方法名的字段 1入库
    // 入和出是方法名的字段 2出库
    public static final String METHOD_CODE_STOCK_OUT = "2";
    public static final String METHOD_CODE_DISPENSE_MEDICINE = "3"; // 入和出是方法名的字段 3发药
    public static final String METHOD_CODE_RETURN_MEDICINE = "4"; // 入和出是方法名的字段 4退药
    public static final String METHOD_CODE_STOCK_CHECK = "5"; // 入和出是方法名的字段 5盘点


    /**
     * Normalizes the code with StringUtils2.normalize, then maps it to an inbound-type label.
     * Codes other than 1, 2, 3 and 9 fall through every case and return the empty string, so "4"
     * yields "" while "3" yields the transfer-in label.
     */
    public static String getStockInType(String code) {
        String s = "";
        switch (StringUtils2.normalize(code)) {
            case "1":
                s = "采购入库";
                break;
            case "2":
                s = "科室退药";
                break;
            case "3":
                s = "调拨入库";
                break;
            case "9":
                s = "其它入库";
                break;
        }
        return s;
    }

    /**
     * Same pattern for outbound types, where the known codes are 1 to 5 and 9; for example "5"
     * gives the gift label and "6" gives the empty string.
     */
    public static String getStockOutType(String code) {
        String s = "";
        switch (StringUtils2.normalize(code)) {
            case "1":
                s = "退货出库";
                break;
            case "2":
                s = "科室领药";
                break;
            case "3":
                s = "报损出库";
                break;
            case "4":
                s = "调拨出库";
                break;
            case "5":
                s = "赠品";
                break;
            case "9":
                s = "其它出库";
                break;
        }
        return s;
    }

    public String method; // 1:入库, 2:出库, 3:发药出库, 4:退药入库, 5:盘点

    public String clinicId; // 诊所Id

    public String orderId; // 订单id

    public String orderCode; // 订单编号

    public String orderType; // 订单类型

    public String orderDate; // 订单日期

    public String orderPrice; // 订单价格

    public String orderStatus; // 订单状态:0未确认，1:已确认相对于入库是已完成了，2已出库,9已作废


}
