package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.MobileChargeBean;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;

import java.util.ArrayList;

/** 移动收费视图。 */
public interface MobileChargeDetailView extends LoadingView {

    /** 显示请求结果 */
    void showDetailResult(boolean isRefresh, String errorMsg);

    /** 加载数据源列表 */
    void showDateSources(ArrayList<MobileChargeBean.DateSource> dateSources);

    /** 加载频道列表 */
    void showChargeChannels(ArrayList<ChannelItem> channels, boolean defaultPayway);

    /** 显示请求异常 */
    void showDetailError(String errorCode);

    /** 显示快捷购药费用详情 */
    void showQuickBuyFee(QuickBuyMedFeeBean fee);
}
