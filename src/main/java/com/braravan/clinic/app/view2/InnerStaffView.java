package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.InnerStaffInfoBean;

/** 员工信息视图。 */
public interface InnerStaffView extends LoadingView {
    /** 显示员工信息 */
    void showStaffInfo(InnerStaffInfoBean staffInfo);
}
