package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.DoctorEvaluationAllResponse;

import java.util.List;

/** 医生评价视图。 */
public interface DoctorEvaluationView extends LoadingView {

    /** 显示医生评价列表 */
    void showEvaluations(List<DoctorEvaluationAllResponse.DoctorEvaluationBean> evaluations);

    /** 评价请求失败 */
    void showEvaluationError(String errorCode);
}
