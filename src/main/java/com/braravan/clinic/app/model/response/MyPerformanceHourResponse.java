/*
 * Carries two lists of boxed Integer counts, for recipes and for treatments; being boxed, an
 * element can be null.
 */
package com.braravan.clinic.app.model.response;

import java.util.List;

/**
 * 我的绩效接口，今日数据
 *
 */
public class MyPerformanceHourResponse extends BaseResponse<MyPerformanceHourResponse.MyPerformanceHourResult>
{
   
    private static final long serialVersionUID = 994432572860038325L;
    public static class MyPerformanceHourResult
    {
	     public List<Integer> recipeCountByHour;
	     public List<Integer> treatmentCountByHour;
    }
}
