package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.FastAcceptResponse;
import com.braravan.clinic.app.model.response.MedicalRecordInfoResponse;

/** 门诊病历视图。 */
public interface MedicalRecordView extends LoadingView {

    /** 显示快捷接诊结果 */
    void showFastAccept(FastAcceptResponse.FastAcceptResult result, String errorMsg);

    /** 显示病历详情 */
    void showRecordInfo(MedicalRecordInfoResponse.MedicalRecordInfoResult result);

    /** 显示选中项目的编号 */
    void showRecordIndex(int index);

    /** 提交病历结果 */
    void onRecordSaved();
}
