package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.model.response.InventoryReponse;

/** 盘点查询视图。 */
public interface InventoryCountView extends LoadingView {

    /** 显示盘点查询数据 */
    void showInventoryCount(InventoryReponse.InventoryCountResult result);
}
