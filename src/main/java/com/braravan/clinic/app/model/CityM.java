/*
 * Fetches the list of open cities and the areas under one city through api; both methods only
 * enqueue the call and hand the response to the callback.
 */
package com.braravan.clinic.app.model;

import com.braravan.clinic.app.model.response.CityAreaResponse;
import com.braravan.clinic.app.model.response.CityResponse;

import retrofit2.Callback;

public class CityM extends BaseM {

    /**
     * 获取开通城市列表
     */
    public void getCityList(Callback<CityResponse> cb) {
        api.getOpenCityList("16002").enqueue(cb);
    }

    /**
     * 获取区域列表(城市下级区域)
     */
    public void getCityAreaList(String cityId, Callback<CityAreaResponse> cb) {
        api.getCityAreaList("16003", cityId).enqueue(cb);
    }
}
