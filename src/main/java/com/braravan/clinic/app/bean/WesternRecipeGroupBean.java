/*
 * Groups Western drugs that share one usage, frequency, dose count and number of days, together
 * with a group number and a stock flag.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 此处定义为组 recipe 当需要recipe的时候，最好一次性传过去而不是，挨个设置购建
 */
public class WesternRecipeGroupBean implements Serializable {

    /**
     * Starts empty rather than null and holds WesternMedicineBean items, not the slip form.
     */
    public List<WesternMedicineBean> medicineList=new ArrayList<>();

    //用法id
    public String drugUsageId;
    //用法名称
    public String drugUsageName;
    //频率id
    public String frequencyId;
    //频率名称
    public String frequencyName;
    /**
     * 服药次数
     */
    public int frequencyQty;
    //天数
    public String totalDay;
    // 组标记即value
    public String recipeId;
    public String groupNum;
    //是否有库存 true为有库存
    public boolean inventory;

}
