package com.braravan.clinic.app.model.response;

import com.braravan.clinic.app.bean.OrderResultBean;

/**
 * 获取进销存订单
 */
public class OrderResultResponse extends BaseResponse<OrderResultBean>
{
}
