/*
 * Province with its list of supply cities; createCountry makes an extra CityInfo entry labelled
 * with the localized country text.
 */
package com.braravan.clinic.app.bean;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 供货城市实体类
 */
public class ProvideGoodsCityBean implements Serializable {
    public String proviceCode; // 省编码
    public String provinceName; // 省名称
    public ArrayList<CityInfo> cityList;

    public class CityInfo implements Serializable {
        public String cityCode;
        public String cityName;
    }

    /**
     * Returns a new CityInfo on each call, with the country label and an empty cityCode; since
     * CityInfo is an inner class, it can only be built through an existing ProvideGoodsCityBean
     * like this.
     */
    public CityInfo createCountry(){
        CityInfo info = new CityInfo();
        info.cityName = WanjiaApplication.getAppContext().getString(R.string.country);
        info.cityCode = "";
        return info;
    }
}
