package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.FollowupPlanBean;

import java.util.Map;

/** 随访方案视图。 */
public interface FollowupPlanView extends LoadingView {

    /** 显示随访方案内容 */
    void showPlan(FollowupPlanBean plan);

    /** 显示状态对应的随访数目 */
    void showPlanCounts(Map<String, Integer> counts);
}
