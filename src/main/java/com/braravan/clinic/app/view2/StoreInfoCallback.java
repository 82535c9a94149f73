/*
 * Shows the full store list and a separate filter list of the same bean type.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.StoreInfoBean;

import java.util.List;

public interface StoreInfoCallback extends LoadingView {
    void showStores(List<StoreInfoBean> stores);

    void showStoreFilters(List<StoreInfoBean> tempList);
}
