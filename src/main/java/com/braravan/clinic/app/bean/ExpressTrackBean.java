/*
 * Holds one logistics tracking entry as public strings: two times, the text, an area code and
 * name, and a status.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 物流信息
 */
public class ExpressTrackBean implements Serializable {
    public String time;
    public String ftime;
    public String context;
    public String areaCode;
    public String areaName;
    public String status;
}
