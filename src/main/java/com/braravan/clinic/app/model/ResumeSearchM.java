package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.ResumeSearchResponse;

import retrofit2.Callback;

/**
 * 简历搜索（人才库）。
 */
public class ResumeSearchM extends BaseM {
    /**
     * Every search page asks for 20 rows.
     */
    private int pageSize = 20;

    /**
     * Filters arrive in the order the search screen keeps them: category class, title, city,
     * region, work years, salary, degree, industry, position, company scale, gender, update time,
     * keyword. Each goes to the query value of the same meaning; industry, position, company
     * scale, gender and update time have none and are not sent. The salary filter is a range
     * "min-max" (a value without "-" is a lower bound only).
     */
    public void getResumeSearch(Callback<ResumeSearchResponse> callback, String categoryClass, String titleRequest,
                                String cityId, String areaId, String workYears, String salary, String degree,
                                String industry, String position, String companyScale, String gender,
                                String updateTime, String keyword, int pageNo) {
        String salaryMin = salary;
        String salaryMax = null;
        if (salary != null && salary.contains("-")) {
            salaryMin = salary.substring(0, salary.indexOf('-'));
            salaryMax = salary.substring(salary.indexOf('-') + 1);
        }
        businessApi.getResumeSearchList("32003", categoryClass, titleRequest, cityId, areaId, null,
                salaryMin, salaryMax, workYears, null, null, null, degree, keyword, pageNo, pageSize)
                .enqueue(callback);
    }
}
