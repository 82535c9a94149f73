/*
 * Handles the answer to one supplier page request. Success and failure both hide the progress and
 * end the pull-to-refresh state, then success updates the shared list and failure leaves it as it
 * is.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.StockInDrugSupplierResponse;

class StockMedicalSupplierResponseCallback extends ResponseCallback<StockInDrugSupplierResponse> {

    /**
     * The page this request asked for, fixed when it was sent; the activity's pageNo may have
     * moved on since.
     */
    final int requestPage;
    final StockMedicalSupplierActivity activity;

    StockMedicalSupplierResponseCallback(StockMedicalSupplierActivity activity, int requestPage) {
        this.activity = activity;
        this.requestPage = requestPage;
    }

    @Override
    protected void onError(String code, String message, boolean flag) {
        // The suppliers already shown stay.
        activity.hideProgress();
        activity.ptrFactory.onRefreshComplete();
        activity.showToast(message);
    }

    @Override
    protected void onSuccess(StockInDrugSupplierResponse responseData) {
        activity.hideProgress();
        activity.ptrFactory.onRefreshComplete();
        // Page 1 replaces the list and later pages append; a missing list counts as an empty page.
        if (requestPage == 1) {
            // For example, a page-1 answer after a search drops all earlier rows, while a page-3
            // answer of 10 rows after 20 shown gives 30 rows.
            activity.suppliers.clear();
        }
        if (responseData.getResult() != null) {
            activity.suppliers.addAll(responseData.getResult());
        }
        // The adapter reads suppliers directly, so it is told after every success, even when
        // nothing was added.
        activity.supplierAdapter.notifyDataSetChanged();
    }
}
