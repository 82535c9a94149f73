/*
 * Holds one service entry of a health product: whether it is time-limited, its service count, id
 * and name, all as text.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class HealthProductEqualPriceProductBean implements Serializable {

    //是否限时
    public static final String SERVICE_TIME_LIMITED = "1"; //限时
    public static final String SERVICE_TIME_UNLIMITED = "0"; //不限时

    /**
     * Compared against the two constants above. A null value matches neither of them.
     */
    public String isUnlimite;
    //服务次数
    public String serviceCount;
    //服务id
    public String serviceId;

    public String serviceName;

}
