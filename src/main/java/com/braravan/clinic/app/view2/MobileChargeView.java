package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.MobileChargeDetailNewBean;
import com.braravan.clinic.app.model.response.MobileChargePayStateResponse;

import java.util.List;

/** 移动收费明细视图（含支付状态查询）。 */
public interface MobileChargeView extends LoadingView {

    /** 显示收费明细数据 */
    void showChargeDetails(List<MobileChargeDetailNewBean> details);

    /** 显示支付状态 */
    void showChargePayState(MobileChargePayStateResponse payStateResponse);

    /** 加载失败 */
    void showChargeError(String message);
}
