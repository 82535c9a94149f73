package com.braravan.clinic.app.activity;

import android.view.View;

import com.braravan.clinic.app.widget.DateChooseWithYearMonthDialog;

class AnalysisReportActivity$2 implements View.OnClickListener {
    final AnalysisReportActivity activity;

    AnalysisReportActivity$2(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is created on the first tap and kept on the activity. Later taps reuse it.
     */
    @Override
    public void onClick(View v) {
        if (this.activity.dateChooseDialog == null) {
            this.activity.dateChooseDialog = new DateChooseWithYearMonthDialog(this.activity, new AnalysisReportActivity$2$1(this));
        }
        this.activity.dateChooseDialog.show();
    }
}
