/*
 * Carries a medicine's usage, frequency, group and day-count fields. Two static conversion methods
 * copy these seven fields out of a WesternMedicineNewBean and back into one.
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

public class UsageFreDayBean implements Serializable {

    /**
     * * groupNum : 1
     * * frequencyId : 1
     * * frequencyName : 每天1次
     * * frequencyQty : 1
     * * drugUsageId : 1
     * * drugUsageName : 口服
     * * totalDay : 3
     */

    public String groupNum;

    public String frequencyId;

    public String frequencyName;

    public int frequencyQty;

    public String drugUsageId;

    public String drugUsageName;

    public String totalDay;


    /**
     * 从西药对象中取出用法、频次和天数
     */
    public static UsageFreDayBean conversion(WesternMedicineNewBean scan) {
        // Builds a fresh bean and copies the fields over, leaving the source scan unmodified; a
        // null scan throws NullPointerException at the first field read.
        UsageFreDayBean set = new UsageFreDayBean();
        set.drugUsageId = scan.drugUsageId;
        set.drugUsageName = scan.drugUsageName;
        set.frequencyId = scan.frequencyId;
        set.frequencyName = scan.frequencyName;
        set.frequencyQty = scan.frequencyQty;
        set.groupNum = scan.groupNum;
        set.totalDay = scan.totalDay;
        return set;
    }

    /**
     * 将一个对象的属性 给另外一个对象
     */
    public static WesternMedicineNewBean conversion(WesternMedicineNewBean scan, UsageFreDayBean set) {
        // Writes into the given scan and returns that same instance, not a copy; fields outside
        // these seven keep their current values.
        scan.drugUsageId = set.drugUsageId;
        scan.drugUsageName = set.drugUsageName;
        scan.frequencyId = set.frequencyId;
        scan.frequencyName = set.frequencyName;
        scan.frequencyQty = set.frequencyQty;
        scan.groupNum = set.groupNum;
        scan.totalDay = set.totalDay;
        return scan;
    }
}
