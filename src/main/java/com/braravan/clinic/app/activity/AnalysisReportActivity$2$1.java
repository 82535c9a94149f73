package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view2.ErrorCallback;

class AnalysisReportActivity$2$1 implements ErrorCallback {
    final AnalysisReportActivity$2 parent;

    AnalysisReportActivity$2$1(AnalysisReportActivity$2 parent) {
        this.parent = parent;
    }

    /**
     * The date picked in the dialog is requested as a new report.
     */
    @Override
    public void showError(String date) {
        AnalysisReportActivity.access$3000(this.parent.activity, date);
    }
}
