/*
 * Read-only summary of one resume found by search: title, experience, expected city and districts,
 * and salary range. Ids and names come in pairs (cityId with cityName, areaIds with areaNames).
 */
package com.braravan.clinic.app.bean;

import java.io.Serializable;

/**
 * 简历搜索结果中的一份简历。
 */
public class ResumeSearchBean implements Serializable {
    // 职称
    private String rankName;
    // 工作经验
    private String experienceName;
    // 期望工作城市
    private String cityId;
    /**
     * Display name for cityId.
     */
    private String cityName;
    // 期望工作区县，多个
    private String areaIds;
    private String areaNames;
    // 期望月薪（元），"0" 表示不限
    private String expectedSalaryMin;
    /**
     * Upper end of the expected monthly salary, in the same string form as the minimum.
     */
    private String expectedSalaryMax;

    public String getRankName() {
        return rankName;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaIds() {
        return areaIds;
    }

    public String getAreaNames() {
        return areaNames;
    }

    public String getExpectedSalaryMin() {
        return expectedSalaryMin;
    }

    public String getExpectedSalaryMax() {
        return expectedSalaryMax;
    }
}
