/*
 * Loads the top-level region list once and then fills in the sub-areas of one city on demand,
 * keeping the tree in the regions field. loadCities must succeed before loadCityAreas, because
 * area results are attached to a region looked up in that stored list, and the whole list is then
 * shown again.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.CityRegion;
import com.braravan.clinic.app.model.CityM;
import com.braravan.clinic.app.model.response.CityAreaResponse;
import com.braravan.clinic.app.model.response.CityResponse;
import com.braravan.clinic.app.view2.CityRegionView;

import java.util.ArrayList;
import java.util.List;

public class CityPresenter {
    List<CityRegion> regions = new ArrayList<CityRegion>();

    private CityM cityModel = new CityM();
    private CityRegionView view;

    public CityPresenter(CityRegionView view){
        this.view = view;
    }


    public void loadCities() {
        view.showProgress("加载中!");
        ResponseCallback<CityResponse> cb = new ResponseCallback<CityResponse>() {

            @Override
            protected void onSuccess(CityResponse res) {
                // A null or empty result leaves regions unchanged and calls no view method.
                if(res.getResult()!=null && !res.getResult().isEmpty()){
                    regions = res.getResult();
                    view.showProvinces(res.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage,boolean relogin) {
                view.onLoadEnd();
            }
        };
        cityModel.getCityList(cb);
    }

    /**
     * 获取城市的下级区域
     *
     * @param cityId 城市ID
     */
    public void loadCityAreas(final String cityId) {
        view.showProgress("加载中!");
        ResponseCallback<CityAreaResponse> cb = new ResponseCallback<CityAreaResponse>() {
            @Override
            protected void onSuccess(CityAreaResponse res) {
                // The child areas are set on the stored region, so showCities receives the full
                // region list with this city's children filled in.
                findRegionById(cityId).setChildList(res.getResult());
                view.showCities(regions);
            }

            @Override
            protected void onError(String errorCode, String errorMessage,boolean relogin) {
                view.onLoadEnd();
            }
        };
        cityModel.getCityAreaList(cityId, cb);
    }

    /**
     * Linear search over the stored regions; returns the first region whose area id equals cityID,
     * or null when none matches or the list is still empty.
     */
    public CityRegion findRegionById(String cityID) {
        for (CityRegion region : regions) {
            if (region.getAreaId().equals(cityID)) {
                return region;
            }
        }
        return null;
    }
}
