package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.GoodDetailBean;
import com.braravan.clinic.app.model.response.BaseResponse;

/** 商品详情视图。 */
public interface GoodDetailView extends LoadingView {

    /** 显示商品详情 */
    void showGoodDetail(boolean isNewRequest, String goodsId, BaseResponse<GoodDetailBean> data);

    /** 显示商品详情文字版 */
    void showGoodDetailText(boolean isNewRequest, String goodsId, BaseResponse<String> data);
}
