/*
 * Fetches the stores matching a keyword from StoreManagementM and can also filter an already
 * loaded list on the device. Both paths end in a StoreInfoCallback.
 */
package com.braravan.clinic.app.presenter;

import android.text.TextUtils;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.StoreInfoBean;
import com.braravan.clinic.app.model.StoreManagementM;
import com.braravan.clinic.app.model.response.StoreListResponse;
import com.braravan.clinic.app.view2.StoreInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class StorePresenter extends BasePresenter {

    private StoreManagementM storeModel;
    private StoreInfoCallback storeListView;

    public StorePresenter(StoreInfoCallback storeListView) {
        this.storeListView = storeListView;
        this.storeModel = new StoreManagementM();
    }

    public void loadStoreList(String keyword) {
        ResponseCallback<StoreListResponse> responseCallback =
                new ResponseCallback<StoreListResponse>() {
                    @Override
                    protected void onSuccess(StoreListResponse response) {
                        // A null result shows nothing; otherwise the dataSource list goes to
                        // showStores.
                        if (response.getResult() != null) {
                            storeListView.showStores(response.getResult().dataSource);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String errorMessage,
                                           boolean isDataException) {
                        storeListView.showToast(errorMessage);
                    }
                };

        storeModel.getStoreList(responseCallback, keyword);
    }

    public void filterStores(String keyword, List<StoreInfoBean> list) {

        // An empty keyword, or a null or empty list, returns without calling the view, so the view
        // keeps what it had.
        if (TextUtils.isEmpty(keyword) || list == null) {
            return;
        }
        int listSize = list.size();
        if (listSize <= 0) {
            return;
        }
        List<StoreInfoBean> data = new ArrayList<>();

        for (int i = 0; i < listSize; i++) {
            if (list.get(i) != null) {
                StoreInfoBean bean = list.get(i);
                // Matching is a case-sensitive substring test on administratorName or clinicName,
                // and null entries and null names are skipped. With keyword "East", a store whose
                // clinicName is "East Branch" is kept even if its administratorName is null. No
                // match still calls showStoreFilters, with an empty list.
                if ((bean.administratorName != null && bean.administratorName.contains(keyword)) ||
                        ((bean.clinicName != null && bean.clinicName.contains(keyword)))) {
                    data.add(bean);
                }
            }
        }
        storeListView.showStoreFilters(data);
    }
}
