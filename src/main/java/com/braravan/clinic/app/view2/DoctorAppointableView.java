package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorCanBeAppointedBean;

import java.util.List;

/** 可预约医生列表视图。 */
public interface DoctorAppointableView extends LoadingView {

    /** 显示可预约医生 */
    void showAppointableDoctors(boolean success, List<DoctorCanBeAppointedBean> doctors);

    /** 显示请求异常 */
    void showAppointableError(String errorCode, String errorMessage);
}
