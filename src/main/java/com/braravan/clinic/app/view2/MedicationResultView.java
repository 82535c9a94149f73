package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.InventoryMedicatonResponse;

/** 盘点结果视图。 */
public interface MedicationResultView extends LoadingView {

    /** 显示盘点结果数据 */
    void showMedicationResult(InventoryMedicatonResponse.MedicationResult result);
}
