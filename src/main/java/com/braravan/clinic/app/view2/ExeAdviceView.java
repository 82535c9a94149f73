package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeAdviceOrderBean;
import com.braravan.clinic.app.bean.ExeAdvicePatientBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;

import java.util.List;

/** 执行医嘱视图。 */
public interface ExeAdviceView extends LoadingView {

    /** 显示医嘱患者信息 */
    void showAdvicePatient(ExeAdvicePatientBean data);

    /** 显示医嘱订单信息 */
    void showAdviceOrder(ExeAdviceOrderBean data);

    /** 显示执行项目列表 */
    void showAdviceDetails(List<ExeDoctorAdviceDetailBean> details);

    /** 医嘱请求结果 */
    void showAdviceError(boolean isRefresh, String error);

    /** 显示医生列表 */
    void showAdviceDoctors(List<ExeAdviceDoctorBean> doctors);
}
