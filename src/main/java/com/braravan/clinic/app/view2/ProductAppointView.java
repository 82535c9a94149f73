package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ClinicProductAppointResponse;

/** 商品预约视图。 */
public interface ProductAppointView extends LoadingView {

    /** 显示服务端返回的预约结果 */
    void showAppointResult(boolean isNewAppoint, String appointId,
                           ClinicProductAppointResponse data);

    /** 到诊确认的提交结果：成功时为 true，失败时带服务端返回的信息 */
    void showSubmitResult(boolean success, String message);
}
