package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.bean.CreditAreaBean;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.widget.AddressChooseDialog;

import java.util.ArrayList;

/**
 * Address dialog listener. Each pick clears the next level's list and requests it, so stale
 * children never show under a new parent.
 */
class FastPatientReciptionActivity$6 implements AddressChooseDialog.AddressSelectListener {
    final FastPatientReciptionActivity activity;
    
    FastPatientReciptionActivity$6(FastPatientReciptionActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCitySelected(int index, CreditAreaBean model) {
        // addressInfo must be non-null here; initViews creates it through refreshAddressView.
        activity.addressDialog.setRegions(new ArrayList());
        activity.addressInfo.livingAddressCity = model.areaId;
        activity.cityName = model.name;
        activity.loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_REGION, "3", false);
    }
    
    @Override
    public void onProvinceSelected(int index, CreditAreaBean model) {
        activity.addressDialog.setCities(new ArrayList());
        // The city is reset so an old city code is not kept with a new province. The county is
        // left as it is.
        activity.addressInfo.livingAddressProvince = model.areaId;
        activity.addressInfo.livingAddressCity = null;
        activity.provinceName = model.name;
        activity.loadAddressList(AddressChooseDialog.ADDR_TYPE.ADDR_CITY, "2", false);
    }
    
    @Override
    public void onRegionSelected(int index, CreditAreaBean model) {
        activity.addressInfo.livingAddressCounty = model.areaId;
        activity.countyName = model.name;
        // Null parts become empty. Example: province A, city B, county C shows "A B C". A missing
        // city shows "A  C" with two spaces.
        activity.itvAddress.setTvRight(StringUtils.nullToEmpty(activity.provinceName) + " " + StringUtils.nullToEmpty(activity.cityName) + " " + StringUtils.nullToEmpty(activity.countyName));
    }
}
