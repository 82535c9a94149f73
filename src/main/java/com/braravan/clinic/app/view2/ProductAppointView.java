package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;

/** 商品预约视图。 */
public interface ProductAppointView extends LoadingView {

    /** 显示服务端返回的预约结果 */
    void showAppointResult(boolean isNewAppoint, String appointId,
                           ClinicProductAppointResponse data);

    /** 服务异常，向用户显示错误信息 */
    void showAppointError(boolean isNewAppoint, String errorCode);
}
