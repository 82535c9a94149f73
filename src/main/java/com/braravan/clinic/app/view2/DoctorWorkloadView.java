package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorWorkloadBean;

import java.util.List;

/** 医生工作量视图。 */
public interface DoctorWorkloadView extends LoadingView {

    /** 显示医生工作量列表 */
    void showWorkloadList(boolean isLoadMore, List<DoctorWorkloadBean> workloads);
}
