/*
 * Describes one banner advert with its image, link, sort order and display period. Creation and
 * modification times are numeric longs, while the begin and end dates are strings.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class CreditsBannerBean implements Serializable {

    public String remark;
    public String adviceType;
    public String createUser;
    public long createDate;
    public String modifyUser;
    public long modifyDate;
    public String delFlag;
    public String id;
    public String imgPath;
    public String adviceName;
    public int sortOrder;
    public String beginDate;
    public String endDate;
    public String link;

}
