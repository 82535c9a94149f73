/*
 * Holds one product listing, with prices and stock figures as text and dates as long values, all
 * in public fields with no methods.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class HotProductBean implements Serializable {

    /**
     * The date fields are primitive long, so a missing date reads 0 instead of null.
     */
    public long beginDate;

    public String costPrice;

    public long createDate;

    public String createUser;

    public String currentPrice;

    public String delFlag;

    public String description;

    public String detail;

    public long endDate;

    public String hasUseUrl;

    public String id;

    public String imageUrl;

    //是否置顶
    public Object isTop;

    /**
     * Kept as text like the prices, so callers parse it before any numeric check.
     */
    public String limitNum;

    public String marketPrice;

    public long modifyDate;

    public String modifyUser;

    public String no;

    public long onlineDate;

    public long onlineOffDate;

    public String point;

    public String status;

    public String stockBaseNum;

    public String stockTotal;

    public String subTitle;

    public String supplier;

    //缩略图
    public String thumbnailImageUrl;

    public String title;

    public String type;

    public String useUrl;

    public String userType;

}
