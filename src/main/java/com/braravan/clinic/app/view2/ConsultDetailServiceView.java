package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.ConsultDetailServiceResponse;

/** 会诊详情视图。 */
public interface ConsultDetailServiceView extends LoadingView {

    /** 显示请求返回的会诊服务详情 */
    void showConsultDetail(ConsultDetailServiceResponse.Result data);

    /** 请求失败 */
    void showConsultError(String errorCode);
}
