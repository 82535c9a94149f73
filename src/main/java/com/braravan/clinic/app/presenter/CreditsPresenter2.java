/*
 * Drives the credits screen: cities with goods, the banner, the paged hot-service list, the
 * device's current city and a default title flag. Every response reaches CreditsView only after
 * WeakViewPresenter's attachment check, so results arriving after the view is detached are
 * dropped. Banner and hot-service queries send the clinic id only when the session user is a
 * clinic user, and an empty string otherwise. On error those two paths show a toast and then push
 * a null result to the same view method.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ProvideGoodsCityBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.CreditsBannerResponse;
import com.braravan.clinic.app.model.response.CreditsHotServiceResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.LocationHelper;
import com.braravan.clinic.app.utils.LogUtils;
import com.braravan.clinic.app.view2.CreditsView;

import java.util.ArrayList;

public class CreditsPresenter2 extends WeakViewPresenter<CreditsView> {

    public CreditsPresenter2(CreditsView view) {
        // Attaches the view once at construction; the isViewAttached checks in the callbacks guard
        // every later view call.
        attachView(view);
    }

    public void loadProvideGoodsCities(){
        ClinicApiRequests.queryProvideGoodsCities().enqueue(new ResponseCallback<BaseResponse<ArrayList<ProvideGoodsCityBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<ProvideGoodsCityBean>> res) {
                if(isViewAttached()){
                    getView().showCityList(res.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                if(isViewAttached()){
                    getView().showToast(errorMessage);
                }
            }
        });
    }
    /**
     * 查询福分banner轮播列表
     *
     * @param provideCityCode 上架城市编码
     */
    public void loadCreditsBanner(String provideCityCode) {
        ResponseCallback<CreditsBannerResponse> callback = new ResponseCallback<CreditsBannerResponse>() {
            @Override
            protected void onSuccess(CreditsBannerResponse res) {
                // A null result on success calls no view method, unlike the error path, which
                // still pushes null to showBanner.
                if (res.getResult() != null && isViewAttached()) {
                    getView().showBanner(res.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    // The cast gives the null argument a definite type for the showBanner call.
                    getView().showBanner((CreditsBannerResponse.Result) null);
                }
            }
        };

        // The clinic id argument is the session's clinic id for clinic users and an empty string
        // for everyone else.
        ClinicApiRequests.queryCreditBanners(provideCityCode, UserSession.getInstance().isClinicUser() ? UserSession.getInstance().getClinicId() : "").enqueue(callback);
    }

    /**
     * 查询福分热门服务列表
     *
     * @param provinceCode 上架城市区域编码
     * @param pageNumber   页码
     * @param pageSize     页容量
     * @param searchBar    搜索栏
     */
    public void loadHotServices(String provinceCode, int pageNumber, int pageSize, String searchBar) {
        ResponseCallback<CreditsHotServiceResponse> callback = new ResponseCallback<CreditsHotServiceResponse>() {
            @Override
            protected void onSuccess(CreditsHotServiceResponse res) {
                // As with the banner, a null result on success leaves the hot-service list
                // untouched, while an error pushes null.
                if (res.getResult() != null && isViewAttached()) {
                    getView().showHotServices(res.getResult());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    getView().showHotServices((CreditsHotServiceResponse.Result) null);
                }
            }
        };

        // pageNumber, pageSize and searchBar pass to the request unchanged; paging is not tracked
        // here.
        ClinicApiRequests.queryCreditHotServices(provinceCode,
                UserSession.getInstance().isClinicUser() ? UserSession.getInstance().getClinicId() : "",
                pageNumber, pageSize, searchBar).enqueue(callback);
    }

    /**
     * 定位城市
     */
    public void locateCity() {

        LocationHelper locationHelper = LocationHelper.getInstance(WanjiaApplication.getAppContext());
        // The fix arrives through this listener, and each callback first stops location updates,
        // so one fix is used per locateCity call.
        locationHelper.startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LocationHelper.stopLocation();
                if (isViewAttached()) {


                    // The location type picks the branch. The types marked as success set the city
                    // name as title. Two other types show a specific toast and clear the title.
                    int locationType = location.getLocType();
                    switch (locationType) {
                        // 定位成功
                        case 61:
                        case 65:
                        case 161:
                            LogUtils.log("current city ," + location.getCity()+","+location.getCityCode()+",");
                            getView().showTitle(location.getCity());
                            break;
                        case 63:
                            getView().showToast(R.string.location_net_error);
                            getView().showTitle(null);
                            break;
                        case 167:
                            getView().showToast(R.string.sign_in_location_permission_closed);
                            getView().showTitle(null);
                            break;
                        default:
                            // Other types clear the title only when no city name is present; if a
                            // name exists, the title is left as it was and no toast appears.
                            if (location == null || TextUtils.isEmpty(location.getCity())) {
                                getView().showToast(R.string.location_error);
                                getView().showTitle(null);
                            }
                            break;
                    }

                }
            }
        });
    }

    public void loadDefaultCity() {
        // The string result becomes the title flag text; the second argument is true on both
        // outcomes, and an error passes null text.
        ClinicApiRequests.postRecipeSyncRequest().enqueue(new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> res) {
                if (isViewAttached()) {
                    getView().showTitleFlag(res.getResult(), true);
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage, boolean reLogin) {
                if (isViewAttached()) {
                    getView().showTitleFlag(null, true);
                }
            }
        });
    }
}
