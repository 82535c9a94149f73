package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MedicationInOutResponse;

/** 出入库统计视图。 */
public interface MedicationInOutView extends LoadingView {

    /** 显示出入库统计数据 */
    void showInOutResult(MedicationInOutResponse.MedicationInOutResult result);
}
