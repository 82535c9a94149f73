package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.bean.NewAnalysisReportBean;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;

/**
 * Keeps the requested date so showReport can still title the page on failure or when the result is
 * empty.
 */
class AnalysisReportActivity$3 extends ResponseCallback<BaseResponse<NewAnalysisReportBean>> {
    final AnalysisReportActivity activity;
    final String date;

    AnalysisReportActivity$3(AnalysisReportActivity activity, String date) {
        super();
        this.activity = activity;
        this.date = date;
    }

    @Override
    protected void onError(String errorCode, String msg, boolean showDialog) {
        // errorCode and showDialog are not used; only the message reaches the toast.
        this.activity.showReport(false, msg, null, this.date);
    }

    @Override
    protected void onSuccess(BaseResponse<NewAnalysisReportBean> reportResult) {
        // A response with no result shows as an empty report, with the local empty-report message
        // rather than the server's.
        if (reportResult.getResult() != null) {
            this.activity.showReport(true, reportResult.getSuccessMsg(), reportResult.getResult(), this.date);
        } else {
            this.activity.showReport(false, this.activity.getResources().getString(R.string.analysis_report_empty), null, this.date);
        }

    }
}
