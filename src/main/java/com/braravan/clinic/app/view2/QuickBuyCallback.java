/*
 * Drives a quick-buy screen: a fee with result and isRefresh flags, patient info, channels with an
 * isEmpty flag, and a message tagged by isRefresh.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.QuickBuyMedPatientInfo;

import java.util.ArrayList;

public interface QuickBuyCallback extends LoadingView {
    void showFee(QuickBuyMedFeeBean fee, boolean result, boolean isRefresh);

    void showPatientInfo(QuickBuyMedPatientInfo patientInfo);

    /**
     * Takes a concrete ArrayList rather than List, so callers must pass that type.
     */
    void showChannels(ArrayList<ChannelItem> channels, boolean isEmpty);

    void showMessage(boolean isRefresh, String message);
}
