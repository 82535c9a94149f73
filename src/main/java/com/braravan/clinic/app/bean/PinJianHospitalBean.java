/*
 * Hospital entry plus a shared static table from level numbers 0 to 9 to grade names. The table
 * starts empty, so initHosLevelMap must run before hosp_level is looked up, and clearLevelMap
 * empties it for every caller.
 */
package com.braravan.clinic.app.bean;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * 拼检平台医院模型
 */
public class PinJianHospitalBean implements Serializable {
    /* 医院级别map */
    public static final SparseArray<String> hosLevelMap = new SparseArray<String>(10);

    public String hosp_id;
    public String hosp_name;
    public String hosp_addr;
    public String hosp_img;
    /**
     * -1 marks an unset level; SparseArray.get returns null for -1 or any key without a mapping.
     */
    public int hosp_level = -1; //最小0,最大9
    public String distance; // 距离

    public static void clearLevelMap() {
        hosLevelMap.clear();
    }

    public static void initHosLevelMap() {
        hosLevelMap.put(0, "三特");
        hosLevelMap.put(1, "三甲");
        hosLevelMap.put(2, "三乙");
        hosLevelMap.put(3, "三丙");
        hosLevelMap.put(4, "二甲");
        hosLevelMap.put(5, "二乙");
        hosLevelMap.put(6, "二丙");
        hosLevelMap.put(7, "一甲");
        hosLevelMap.put(8, "一乙");
        hosLevelMap.put(9, "一丙");
    }
}
