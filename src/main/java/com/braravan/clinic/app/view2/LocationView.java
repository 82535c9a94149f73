package com.braravan.clinic.app.view2;

import com.baidu.mapapi.model.LatLng;
import com.braravan.clinic.app.bean.DoctorSignInBean;

import java.util.List;

/** 定位视图。
 *
 * 不继承 LoadingView。
 */
public interface LocationView {
    /** 显示签到位置 */
    void showLocationResult(boolean result, LatLng latLng,
                            String address, String shopName);

    /** 显示签到结果 */
    void showSignInResult(boolean result, DoctorSignInBean signIn, String msg);

    /** 店员签到记录 */
    void showSignInRecords(boolean result, List<DoctorSignInBean> signInList);

    /** 显示签到范围 */
    void showLocationRange(LatLng latLng, int range, boolean addCircle);
}
