/*
 * View contract for province and city lists, with separate load start and end callbacks.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CityRegion;

import java.util.List;

public interface CityRegionView extends LoadingView {
    void showProvinces(List<CityRegion> regions);

    void showCities(List<CityRegion> regions);

    void onLoadStart();

    void onLoadEnd();
}
