package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.WifiSaveBean;
import com.braravan.clinic.app.model.response.BaseResponse;

import java.util.List;

/**
 * Loads saved wifi entries into the activity. The label shows the first entry's name, or the
 * "none" text for a null or empty list.
 */
class GDMapSelectSignPlaceActivity$8 extends ResponseCallback<BaseResponse<List<WifiSaveBean>>> {
    final GDMapSelectSignPlaceActivity activity;

    GDMapSelectSignPlaceActivity$8(GDMapSelectSignPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseResponse<List<WifiSaveBean>> response) {
        // A null response leaves wifiList and the label unchanged.
        if (response == null) return;
        List<WifiSaveBean> wifis = response.getResult();
        // wifiList is replaced even with null, and later passed to the wifi screen as is.
        activity.wifiList = wifis;
        if (wifis == null || wifis.size() <= 0) {
            activity.mWifiLocationName.setText(WanjiaApplication.getAppContext().getString(R.string.wifi_location_name_none));
        } else {
            String name = wifis.get(0).getName();
            activity.mWifiLocationName.setText(WanjiaApplication.getAppContext().getString(R.string.wifi_location_name, name));
        }
    }

    @Override
    protected void onError(String errorCode, String errorMessage, boolean isConnectionError) {
    }
}
