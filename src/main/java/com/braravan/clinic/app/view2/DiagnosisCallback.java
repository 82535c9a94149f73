/*
 * Shows a selected diagnosis index, the diagnosis text for a given index, and a full
 * diagnosis-and-treatment item.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.DiagnosisTreatBean;

public interface DiagnosisCallback extends LoadingView {
    void showDiagnosisIndex(int index);

    void showDiagnosisText(int index, String diagnosisText);

    void showDiagnosisTreat(DiagnosisTreatBean diagnosisTreatBean);
}
