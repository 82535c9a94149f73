package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.MedicationBatchResponse;

/** 药品批次视图。 */
public interface MedicationBatchView extends LoadingView {

    /** 显示药品批次结果 */
    void showBatchResult(MedicationBatchResponse.MedicationBatchResult result);
}
