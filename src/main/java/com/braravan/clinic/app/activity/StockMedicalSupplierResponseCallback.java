package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.StockInDrugSupplierResponse;

class StockMedicalSupplierResponseCallback extends ResponseCallback<StockInDrugSupplierResponse> {

    /**
     * This is captured when the request is made, since activity.pageNo may already have moved when
     * the response arrives.
     */
    final int requestPage;
    final StockMedicalSupplierActivity activity;

    StockMedicalSupplierResponseCallback(StockMedicalSupplierActivity activity, int requestPage) {
        this.activity = activity;
        this.requestPage = requestPage;
    }

    @Override
    protected native void onError(String code, String message, boolean flag);

    @Override
    protected native void onSuccess(StockInDrugSupplierResponse responseData);
}
