package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.QuickChargeRecordResponse;

/**
 * Callback for the record list request, tied to one QuickChargeRecordActivity. Page 1 replaces
 * the list, later pages are added to it; a page with rows moves currentPage on.
 */
class QuickChargeRecordCallback extends ResponseCallback<QuickChargeRecordResponse> {
    final QuickChargeRecordActivity activity;

    QuickChargeRecordCallback(QuickChargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuickChargeRecordResponse response) {
        activity.plv.onRefreshComplete();
        if (activity.currentPage == 1) {
            activity.records.clear();
        }
        if (response.getResult() != null && response.getResult().dataSource != null
                && !response.getResult().dataSource.isEmpty()) {
            activity.records.addAll(response.getResult().dataSource);
            activity.currentPage++;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(String errorCode, String errorMessage, boolean unauthorized) {
        activity.plv.onRefreshComplete();
        activity.showToast(errorMessage);
    }
}
