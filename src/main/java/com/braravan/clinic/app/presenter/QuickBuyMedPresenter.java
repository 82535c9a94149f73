/*
 * Drives a quick medicine purchase by submitting patient info, pricing the chosen medicines,
 * submitting the charge and loading payment channels. Each result goes to a QuickBuyCallback held
 * through WeakViewPresenter, and every callback checks isViewAttached before touching the view, so
 * replies arriving after detach are dropped. Two pieces of state guard against overlapping
 * requests: loading blocks a second channel load while one is in flight, and feeQuerySeq lets only
 * the latest fee query update the view. Three of the requests are skipped entirely when their
 * clinic id is empty.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ChannelItem;
import com.braravan.clinic.app.bean.QuickBuyMedFeeBean;
import com.braravan.clinic.app.bean.QuickBuyMedPatientInfo;
import com.braravan.clinic.app.bean.QuickBuyMedRequestBean;
import com.braravan.clinic.app.bean.QuickBuyMedicineInfoBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.ChargeSubmitResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.QuickBuyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickBuyMedPresenter extends WeakViewPresenter<QuickBuyCallback> {
    /**
     * Set to true when loadChannels enqueues its request and back to false when its onSuccess or
     * onError runs.
     */
    boolean loading = false;

    public QuickBuyMedPresenter(QuickBuyCallback view) {
        attachView(view);
    }

    /**
     * Reloads two base-settings groups through AppDataSync for the clinic currently in the
     * session.
     */
    public void clearCache() {
        String clinicId = UserSession.getInstance().getClinicId();
        AppDataSync.loadBaseSettings(clinicId, "1010");
        AppDataSync.loadBaseSettings(clinicId, "1014");
    }

    public void submitPatientInfo(QuickBuyMedPatientInfo quickBuyMedPatientInfo) {
        ResponseCallback<BaseResponse<QuickBuyMedPatientInfo>> responseCallback = new ResponseCallback<BaseResponse<QuickBuyMedPatientInfo>>() {
            @Override
            protected void onSuccess(BaseResponse<QuickBuyMedPatientInfo> response) {
                if (response.getResult() != null) {
                    if (isViewAttached()) {
                        getView().showPatientInfo(response.getResult());
                    }
                }
            }

            @Override
            protected void onError(String code, String msg, boolean sessionExpired) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().hideProgress();
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        // With an empty clinicId no request is sent and the view receives no call.
        if (!StringUtils.isEmpty(quickBuyMedPatientInfo.clinicId)) {
            ClinicApiRequests.queryQuickBuyAcographyId(quickBuyMedPatientInfo)
                    .enqueue(responseCallback);
        }
    }

    public void submitPayment(QuickBuyMedRequestBean bean) {


        ResponseCallback<ChargeSubmitResponse> callback = new ResponseCallback<ChargeSubmitResponse>() {
            @Override
            protected void onSuccess(ChargeSubmitResponse response) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    // A missing result or payOrderId becomes an empty string, so showMessage
                    // receives a non-null id on success.
                    String payId = response.getResult() != null && response.getResult().payOrderId != null ? response.getResult().payOrderId : "";
                    getView().showMessage(true, payId);

                }

            }

            @Override
            protected void onError(String code, String msg, boolean sessionExpired) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showToast(msg);
                }

            }
        };
        if (!StringUtils.isEmpty(bean.clinicId)) {
            ClinicApiRequests.submitQuickBuyCharge(bean).enqueue(callback);
        }

    }


    /** Counts the fee queries; only the answer to the latest one is shown. */
    private int feeQuerySeq;

    public void queryFee(boolean isFirstQuery, String arriveNo, double remainPrice, List<QuickBuyMedicineInfoBean> medInfoList, final String acographyId, String threeYZYL, boolean isDentistry) {
        // Each call takes a fresh number before its request goes out. If another query starts
        // before this reply arrives, feeQuerySeq has moved on and this success is dropped; errors
        // are shown whatever their number.
        final int seq = ++feeQuerySeq;
        ResponseCallback<BaseResponse<QuickBuyMedFeeBean>> responseCallback = new ResponseCallback<BaseResponse<QuickBuyMedFeeBean>>() {

            @Override
            protected void onSuccess(BaseResponse<QuickBuyMedFeeBean> response) {
                if (seq != feeQuerySeq) return;
                if (response.getResult() != null) {
                    if (isViewAttached()) {
                        getView().showFee(response.getResult(), isFirstQuery, isDentistry);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg, boolean sessionExpired) {
                if (isViewAttached()) {
                    getView().showToast(msg);
                    getView().hideProgress();
                }
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        };
        String clinicId = UserSession.getInstance().getClinicId();
        if (!StringUtils.isEmpty(clinicId)) {
            JSONArray array = new JSONArray();
            JSONObject obj = null;

            // Items are numbered from 1 in list order as strings, so two medicines get pendItemId
            // "1" and "2"; an item whose put throws is logged and left out of the array.
            int pendItemId = 1;
            for (QuickBuyMedicineInfoBean bean : medInfoList) {
                obj = new JSONObject();
                try {
                    obj.put("pendItemId", String.valueOf(pendItemId++));
                    obj.put("itemId", bean.itemId);
                    obj.put("itemAmount", bean.itemAmount);
                    obj.put("itemPrice", bean.itemPrice);
                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // remainPrice is sent via String.valueOf, so 12.5 becomes "12.5" and 10 becomes
            // "10.0"; the medicine array travels as a JSON string.
            ClinicApiRequests.calculateMedicineFee(clinicId, arriveNo, "1", String.valueOf(remainPrice), array.toString(), acographyId, threeYZYL)
                    .enqueue(responseCallback);
        }
    }


    public void loadChannels() {

        // A call made while a load is pending returns without any view call.
        if (loading) {
            return;
        }
        loading = true;
        ResponseCallback<BaseResponse<ArrayList<ChannelItem>>> call = new ResponseCallback<BaseResponse<ArrayList<ChannelItem>>>() {
            @Override
            protected void onSuccess(BaseResponse<ArrayList<ChannelItem>> response) {
                loading = false;
                if (isViewAttached()) {
                    // The result is passed with true even when it is null.
                    getView().showChannels(response.getResult(), true);
                }

            }

            @Override
            protected void onError(String errorCode, String errorMsg, boolean isSessionExpired) {
                loading = false;
                if (isViewAttached()) {
                    getView().showChannels(null, false);
                }
            }
        };
        // The clinic id comes from the session at call time, not from an argument.
        ClinicApiRequests.queryChargeChannels("", UserSession.getInstance().getClinicId()).enqueue(call);
    }
}
