package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.MedicineRecordBean;
import com.braravan.clinic.app.model.response.MedicinePrescriptionResponse;

import java.util.List;

/** 处方/开药记录视图。 */
public interface MedicinePrescriptionView extends LoadingView {

    /** 显示处方列表 */
    void showPrescriptions(List<MedicinePrescriptionResponse.MedicinePrescriptionResult.PrescriptionDataListResult> prescriptions);

    /** 显示开药记录 */
    void showMedicineRecords(List<MedicineRecordBean> records);

    /** 数据为空 */
    void onPrescriptionEmpty();
}
