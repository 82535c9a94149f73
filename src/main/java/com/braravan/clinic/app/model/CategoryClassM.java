/*
 * Fetches the department category and title lists in one call through businessApi and hands the
 * response to the callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.SearchCategoryResponse;

import retrofit2.Callback;

public class CategoryClassM extends BaseM {

    /**
     * 获取科室一级二级列表
     */
    public void getCategoryAndTitleList(Callback<SearchCategoryResponse> mCallback) {
        businessApi.getSearchCategoryAndTitle("33001").enqueue(mCallback);
    }
}
