/*
 * Describes one clinic store: its id, name, contact, address, and its type and enabled state as
 * int codes compared against the constants.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class StoreInfoBean implements Serializable {

    public static final int CLINIC_TYPE_GENERAL = 0; // 诊所类型：总店

    public static final int CLINIC_TYPE_BRANCH = 1; // 诊所类型：分店

    public static final int STATUS_START_USING = 0; // 是否禁用:启用

    public static final int STATUS_STOP_USING = 1; // 是否禁用:禁用

    /**
     * Defaults to -1, which matches neither type constant, until a real value is assigned.
     */
    public int storeType = -1; // 是否是总店0，总店，1，分店

    public String clinicId; // 诊所id

    public String clinicName; // 诊所名称

    public String administratorTel; // 门店负责人电话

    public String administratorName; // 门店负责人姓名

    public String address; // 诊所地址

    public int disable = -1; // 是否禁用:0-启用，1-停用
}
