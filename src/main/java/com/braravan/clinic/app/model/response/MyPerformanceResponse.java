/*
 * Carries total recipe and treatment counts as two int fields on a static result, both 0 until
 * set.
 */
package com.braravan.clinic.app.model.response;

/**
 * 我的绩效接口，总数据
 */
public class MyPerformanceResponse extends BaseResponse<MyPerformanceResponse.MyPerformanceTotalResult> {

    private static final long serialVersionUID = 8004862757035553313L;

    public static class MyPerformanceTotalResult {
        public int recipeCount;
        public int treatmentCount;
    }
}
