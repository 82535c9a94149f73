/*
 * View contract for the credits page: banner, hot services, title, a title with an error flag, and
 * city list.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ProvideGoodsCityBean;
import com.braravan.clinic.app.model.response.CreditsBannerResponse;
import com.braravan.clinic.app.model.response.CreditsHotServiceResponse;

import java.util.ArrayList;

public interface CreditsView extends LoadingView {
    void showBanner(CreditsBannerResponse.Result banner);

    void showHotServices(CreditsHotServiceResponse.Result service);

    void showTitle(String title);

    void showTitleFlag(String title, boolean hasError);

    void showCityList(ArrayList<ProvideGoodsCityBean> cityList);
}
