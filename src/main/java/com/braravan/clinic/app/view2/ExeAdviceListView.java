package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ExeAdviceDoctorBean;
import com.braravan.clinic.app.bean.ExeDoctorAdviceDetailBean;

import java.util.List;

/** 医嘱列表视图。 */
public interface ExeAdviceListView extends LoadingView {

    /** 显示医嘱列表 */
    void showAdviceItems(List<ExeDoctorAdviceDetailBean> details);

    /** 医嘱列表变更 */
    void onAdviceListChanged(boolean isRefresh);

    /** 显示医生列表 */
    void showAdviceListDoctors(List<ExeAdviceDoctorBean> doctors);
}
