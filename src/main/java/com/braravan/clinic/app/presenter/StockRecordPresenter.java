/*
 * Presents stock movement records through one StockUpdateRecordM: a paged record list, the detail
 * of a single inbound or outbound order, and the operation that applies a type to an order. Each
 * constructor sets only one view. The list and operateInboundOrder need the StockUpdateCallback
 * instance, while the two detail loads and operateOutboundOrder need the StockRecordDetailCallback
 * instance. The list and detail error callbacks split on isDataException: a data error shows the
 * server message, and any other error goes to showLoading.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.StockUpdateRecordM;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.StockInRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockOutRecordDetailResponse;
import com.braravan.clinic.app.model.response.StockUpdateRecordResponse;
import com.braravan.clinic.app.view2.StockRecordDetailCallback;
import com.braravan.clinic.app.view2.StockUpdateCallback;

public class StockRecordPresenter extends BasePresenter {

    private StockUpdateCallback stockUpdateView;
    private StockRecordDetailCallback stockInView;
    private StockUpdateRecordM recordModel;

    /**
     * For the record detail screen; stockUpdateView stays null.
     */
    public StockRecordPresenter(StockRecordDetailCallback stockInView) {
        this.stockInView = stockInView;
        recordModel = new StockUpdateRecordM();
        bindModel(recordModel);
    }

    /**
     * For the record list screen; stockInView stays null.
     */
    public StockRecordPresenter(StockUpdateCallback stockUpdateView) {
        this.stockUpdateView = stockUpdateView;
        recordModel = new StockUpdateRecordM();
        bindModel(recordModel);
    }

    /**
     * Shows no progress of its own. recordType, the ids and the paging values are handed to the
     * model in its own argument order, with the callback second.
     */
    public void loadStockRecordList(int recordType, String stockId, String pharmacyId, String orderId,
                                    int start, int pageNum) {
        ResponseCallback<StockUpdateRecordResponse> responseCallback =
                new ResponseCallback<StockUpdateRecordResponse>() {
                    @Override
                    protected void onSuccess(StockUpdateRecordResponse response) {
                        stockUpdateView.showUpdateRecord(response.getResult());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        if (isDataException) {
                            stockUpdateView.recordPageDuration(errorMessage);
                        } else {
                            stockUpdateView.showLoading();
                        }
                    }
                };

        recordModel.getStockRecordList(recordType, responseCallback, stockId, pharmacyId, orderId,
                start, pageNum);
    }

    public void loadStockInRecordDetail(String orderId, String stockId) {
        stockInView.showProgress();
        ResponseCallback<StockInRecordDetailResponse> responseCallback =
                new ResponseCallback<StockInRecordDetailResponse>() {

                    @Override
                    protected void onSuccess(StockInRecordDetailResponse response) {
                        stockInView.showStockInDetail(response.getResult());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        if (isDataException) {
                            stockInView.showStockMessage(errorMessage);
                        } else {
                            stockInView.showLoading();
                        }
                    }
                };
        recordModel.getStockInRecordDetail(responseCallback, orderId, stockId);
    }

    /**
     * Sends the same operateBoundOrder request as operateOutboundOrder; only the view differs.
     * type is final so the success callback can echo it to showUpdateStep, letting the view learn
     * which type was applied; errors only hide loading.
     */
    public void operateInboundOrder(final String orderId, String stockId, final int type) {
        stockUpdateView.showProgress();
        ResponseCallback<BaseResponse<String>> responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                stockUpdateView.showUpdateStep(type);
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                stockUpdateView.hideLoading();
            }
        };
        // The model takes stockId before orderId, the reverse of this method's parameters.
        recordModel.operateBoundOrder(responseCallback, stockId, orderId, type);
    }

    public void loadStockOutRecordDetail(String orderId, String stockId) {
        stockInView.showProgress();
        ResponseCallback<StockOutRecordDetailResponse> responseCallback =
                new ResponseCallback<StockOutRecordDetailResponse>() {
                    @Override
                    protected void onSuccess(StockOutRecordDetailResponse response) {
                        stockInView.showStockOutDetail(response.getResult());
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        if (isDataException) {
                            stockInView.showStockMessage(errorMessage);
                        } else {
                            stockInView.showLoading();
                        }
                    }
                };
        recordModel.getStockOutRecordDetail(responseCallback, orderId, stockId);
    }

    /**
     * Mirrors operateInboundOrder on the detail view: success passes type to showRecordType, and
     * an error calls hideLoading.
     */
    public void operateOutboundOrder(final String orderId, String stockId, final int type) {
        stockInView.showProgress();
        ResponseCallback<BaseResponse<String>> responseCallback = new ResponseCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                stockInView.showRecordType(type);
            }

            @Override
            protected void onError(String errorCode, String errorMessage,
                                   boolean isDataException) {
                stockInView.hideLoading();
            }
        };
        recordModel.operateBoundOrder(responseCallback, stockId, orderId, type);
    }
}
