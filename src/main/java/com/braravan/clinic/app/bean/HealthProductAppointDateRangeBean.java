/*
 * Bounds of the bookable dates, held as read-only strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 健康产品可预约的日期范围，"yyyy-MM-dd"。
 */
public class HealthProductAppointDateRangeBean implements Serializable {
    /**
     * Both ends are returned as given; their order is not checked here.
     */
    private String minDate;
    private String maxDate;

    public String getMinDate() {
        return minDate;
    }

    public String getMaxDate() {
        return maxDate;
    }
}
