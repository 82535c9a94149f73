/*
 * Deletes an order and loads a paged order list, and reports both to an OrderListCallback view.
 * Each result is sent as a success flag with either the data or a message. The view reference is
 * held directly and used without any attachment check.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.PJOrderListResponse;
import com.braravan.clinic.app.view2.OrderListCallback;

public class OrderListPresenter {

    OrderListCallback view;

    public OrderListPresenter(OrderListCallback view){
        this.view=view;
    }

    public void deleteOrder(String lscxId){
        view.showProgress();
        ClinicApiRequests.deletePJOrder(lscxId).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Success is reported whenever onSuccess runs; the response body is not inspected.
                view.showOrderResult(true,"订单删除成功",null);
            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                view.showOrderResult(false,null,errorMsg);

            }
        });
    }
    public void loadOrderList(String clinicCode,String orderNo, int curPage,int pageSize,int status){
        ClinicApiRequests.queryPJOrderList(clinicCode,orderNo,curPage,pageSize,status).enqueue(new ResponseCallback<PJOrderListResponse>() {
            @Override
            protected void onSuccess(PJOrderListResponse response) {

                if(response.getResult()!=null){

                    // The page data and the server's sys_time come from one response and are
                    // passed together.
                    view.showOrderList(true,response.getResult().dataSource,response.getResult().sys_time,null);


                }else{
                    // A successful call with a null result becomes a failure with a fixed message,
                    // so the view always receives a call.
                    view.showOrderList(false,null,null,"返回数据错误");
                }

            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isFormateSuc) {
                view.showOrderList(false,null,null,errorMsg);

            }
        });
    }
}
