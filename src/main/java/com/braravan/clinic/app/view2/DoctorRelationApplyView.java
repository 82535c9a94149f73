package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DoctorRelationApplyBean;

import java.util.List;

/** 医生关系申请视图。 */
public interface DoctorRelationApplyView extends LoadingView {

    /** 显示申请列表 */
    void showApplyList(boolean isRefresh, List<DoctorRelationApplyBean> applies);

    /** 显示申请状态 */
    void showApplyStatus(boolean isRefresh, int dutyType, String applyStatus);

    /** 显示处理申请结果 */
    void showApplyHandled(boolean isRefresh, int dutyType, String state);
}
