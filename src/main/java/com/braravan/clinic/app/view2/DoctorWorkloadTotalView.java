package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorWorkloadBean;

import java.util.List;

/** 医生工作量总计视图。 */
public interface DoctorWorkloadTotalView extends LoadingView {

    /** 显示工作量总计数据 */
    void showWorkloadTotals(boolean isLoadMore, List<DoctorWorkloadBean> workloads);
}
