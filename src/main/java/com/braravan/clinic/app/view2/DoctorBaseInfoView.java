package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorBaseInfoBean;

/** 员工信息编辑视图。 */
public interface DoctorBaseInfoView extends LoadingView {

    /** 显示员工信息 */
    void showDoctorBaseInfo(boolean forceUpdate, DoctorBaseInfoBean doctorBaseInfo);

    /** 显示员工信息提交结果 */
    void showDoctorInfoSaved(boolean success, String message);

    /** 显示员工信息请求错误 */
    void showDoctorInfoError(boolean success, String errorCode);
}
