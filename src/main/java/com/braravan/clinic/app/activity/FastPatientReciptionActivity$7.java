package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.PatientAddressBean;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.widget.AddressChooseDialog;

import java.util.ArrayList;

/**
 * Handles one address level's list. addrType picks the level, and showDialog decides whether the
 * dialog opens after provinces load.
 */
class FastPatientReciptionActivity$7 extends ResponseCallback<BaseResponse<ArrayList<PatientAddressBean>>> {
    final FastPatientReciptionActivity activity;
    final AddressChooseDialog.ADDR_TYPE addrType;
    final boolean showDialog;
    
    FastPatientReciptionActivity$7(FastPatientReciptionActivity activity, AddressChooseDialog.ADDR_TYPE addr_type, boolean showDialog)
    {
        this.activity = activity;
        this.addrType = addr_type;
        this.showDialog = showDialog;
    }
    
    @Override
    protected void onSuccess(BaseResponse<ArrayList<PatientAddressBean>> result) {
        // A destroyed activity or a null result skips every update but still reaches
        // refreshAddressView.
        if ((!activity.isDestroyed()) && (result.getResult() != null)) {
            boolean selected = false;
            if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_PROVINCE) {
                activity.addressDialog.setProvinces(activity.toCreditAreas(result.getResult()));
                if (activity.provinceCode != null) {
                    // The pending code is used only once. It is cleared even when no matching
                    // entry is found.
                    selected = activity.addressDialog.selectProvinceByAreaId(activity.provinceCode);
                    activity.provinceCode = null;
                }
                // After a successful preselect the progress stays up, and hiding it is left to a
                // later level's load.
                if (!selected) activity.hideProgress();
                if ((!activity.addressDialog.isShowing()) && (showDialog)) activity.addressDialog.show();
                return;
            }
            if (addrType == AddressChooseDialog.ADDR_TYPE.ADDR_CITY) {
                activity.addressDialog.setCities(activity.toCreditAreas(result.getResult()));
                if (activity.cityCode != null) {
                    selected = activity.addressDialog.selectCityByAreaId(activity.cityCode);
                    activity.cityCode = null;
                }
                if (!selected) {
                    activity.hideProgress();
                }
                return;
            }
            // On the region level the progress is always hidden, and countyCode is not cleared
            // after use.
            activity.hideProgress();
            activity.addressDialog.setRegions(activity.toCreditAreas(result.getResult()));
            // This return skips refreshAddressView, as do the province and city branches.
            if (activity.countyCode == null) return;
            activity.addressDialog.selectRegionByAreaId(activity.countyCode, showDialog);
        }
        activity.refreshAddressView();
    }
    
    @Override
    protected void onError(String errTitle, String errMsg, boolean isSys) {}
    
    @Override
    public boolean shouldShowLoading() {
        // This callback shows no loading of its own; progress is handled through hideProgress
        // above.
        return false;
    }
}
