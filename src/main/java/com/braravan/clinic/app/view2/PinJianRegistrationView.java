package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.FamousDoctorsRegistrationBean;
import com.braravan.clinic.app.bean.PinJianDepartmentBean;
import com.braravan.clinic.app.bean.PinJianHospitalBean;

import java.util.List;

/** PinJian 挂号视图。 */
public interface PinJianRegistrationView extends LoadingView {

    /** 显示名医列表 */
    void showFamousDoctors(List<FamousDoctorsRegistrationBean> list);

    /** 显示医院数据 */
    void showPinJianHospital(PinJianHospitalBean hospital);

    /** 显示科室数据 */
    void showPinJianDepartment(PinJianDepartmentBean department);

    /** 显示所选日期及上下午（apm） */
    void showDate(String date, int dateOption);
}
