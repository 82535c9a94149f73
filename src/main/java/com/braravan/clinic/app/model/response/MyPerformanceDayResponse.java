/*
 * The result carries a list of per-day entries, each with its date kept as a String and int recipe
 * and treatment counts that read 0 until set.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

/**
 * 我的绩效接口
 *
 */
public class MyPerformanceDayResponse extends BaseResponse<MyPerformanceDayResponse.MyPerformanceDayResult>{

    private static final long serialVersionUID = -2390850905968666283L;

    public static class MyPerformanceDayResult
    {
	public List<MyPerformanceDayResponse.MyPerformanceDay> workloadByDays;
    }
    public static class MyPerformanceDay
    {
	public String date; //日期
	public int recipeCount;
	public int treatmentCount;

    }
}
