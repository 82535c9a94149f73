/*
 * Receives order data and actions on single orders: the list with success flag, title and message,
 * a generic result, and a detail request. Refund, cancel, pay and complete events each carry the
 * affected order bean.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.PJOrderListBean;

import java.util.List;

public interface OrderListCallback extends LoadingView {
    void showOrderList(boolean success, List<PJOrderListBean> orders, String title, String message);

    void showOrderResult(boolean success, String data, String message);

    void showOrderDetail(PJOrderListBean orderListBean);

    void onOrderRefund(PJOrderListBean orderListBean);

    /**
     * Delete the order.
     */
    void onOrderCancelled(PJOrderListBean orderListBean);

    void onOrderPaid(PJOrderListBean orderListBean);

    /**
     * Contact the help line.
     */
    void onOrderCompleted(PJOrderListBean orderListBean);
}
