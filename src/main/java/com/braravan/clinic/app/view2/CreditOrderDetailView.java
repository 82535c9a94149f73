package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.CreditAddressInfo;
import com.braravan.clinic.app.model.response.CreditOrderDetailResponse;

import java.util.List;

/** 医分订单详情视图（含收货地址与订单状态切换）。 */
public interface CreditOrderDetailView extends LoadingView {

    /** 显示医分订单详情 */
    void showOrderDetail(boolean isNewRequest, String orderId, CreditOrderDetailResponse.Result data);

    /** 显示收货地址列表 */
    void showOrderAddresses(List<CreditAddressInfo> addresses);

    /** 订单详情请求结果 */
    void showOrderError(boolean isNewRequest, String orderId, String errorCode);

    /** 取消订单请求结果 */
    void showOrderCancel(boolean isNewRequest, String aliasId, String errorCode);

    /** 确认订单请求结果 */
    void showOrderConfirm(boolean isNewRequest, String aliasId, String errorCode);
}
