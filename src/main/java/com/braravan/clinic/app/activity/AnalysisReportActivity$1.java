package com.braravan.clinic.app.activity;

import android.view.View;

class AnalysisReportActivity$1 implements View.OnClickListener {
    final AnalysisReportActivity activity;

    AnalysisReportActivity$1(AnalysisReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Any tap on the top bar closes the report screen.
     */
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
