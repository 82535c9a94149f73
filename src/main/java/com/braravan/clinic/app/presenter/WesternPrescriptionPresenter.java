/*
 * Handles the western-prescription screen: a static check for overdosing or out-of-stock
 * quantities, loading usage and frequency choices, reading a prescription from an Intent and
 * saving it. The view is held weakly; the load and save callbacks check isViewAttached, while
 * loadPrescriptionFromIntent and the start of savePrescription call getView directly and so need
 * an attached view. Saving builds the body with RecipePresenter.buildRecipeJson and picks the
 * endpoint by type.
 */
package com.braravan.clinic.app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.WesternMedicineNewBean;
import com.braravan.clinic.app.bean.WesternPrescriptionNewBean;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.UsageFrequencyResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.UsageCallback;

import java.util.List;

import retrofit2.Call;

public class WesternPrescriptionPresenter extends WeakViewPresenter<UsageCallback> {

    public WesternPrescriptionPresenter(UsageCallback view) {
        attachView(view);
    }

    /**
     * True when either check fails. The argument drugSplit picks the unit size (1 uses
     * drugStoreUnitQty, otherwise drugRecipeUnitQty), but the first check runs only when the
     * bean's own drugSplit is not 1 and compares totalQty with that size.
     */
    public static boolean isOverDosage(WesternMedicineNewBean prescription,int drugSplit) {
        double unitQty = drugSplit == 1 ? prescription.drugStoreUnitQty : prescription.drugRecipeUnitQty;
        if (prescription.drugSplit != 1) {
            if (prescription.totalQty > unitQty) {
                return true;
            }
        }
        // 总用量超过实际库存
        String totalDay = TextUtils.isEmpty(prescription.totalDay) ? "1" : prescription.totalDay;
        // An empty totalDay counts as one day; text that is not an integer throws
        // NumberFormatException.
        int days = Integer.parseInt(totalDay);
        double tem = days * prescription.frequencyQty * prescription.drugDose;
        // E.g. 3 days x frequencyQty 2 x drugDose 0.5 = 3.0, which exceeds a realInventoryCount of
        // 2, so the result is true.
        if (tem > prescription.realInventoryCount) {
            return true;
        }
        return false;
    }

    public void loadUsageFrequencies() {
        ResponseCallback<UsageFrequencyResponse> callback = new ResponseCallback<UsageFrequencyResponse>() {
            @Override
            protected void onSuccess(UsageFrequencyResponse model) {
                // A null result or a detached view leaves the view untouched.
                if (model.getResult() != null && isViewAttached()) {
                    List<UsageFrequencyResponse.Usage> usageList = model.getResult().drugUsageList;
                    List<UsageFrequencyResponse.Frequency> freList = model.getResult().drugFrequencyList;
                    getView().showFrequencyAndUsage(freList, usageList);
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                if (isViewAttached()) {
                    getView().showToast(errorMsg);
                }
            }
        };
        ClinicApiRequests.queryUsageFrequency().enqueue(callback);
    }

    public void loadPrescriptionFromIntent(Intent intent) {
        // A missing Intent or missing extras return silently without calling the view.
        if (intent == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        // -1 when the extra is absent; TYPE below falls back to 0 through Bundle.getInt.
        int groupPosition = bundle.getInt("GROUP_POSITION", -1);

        WesternPrescriptionNewBean prescription = (WesternPrescriptionNewBean) bundle.getSerializable("RECIPE_EXTRA");
        String acographyId = bundle.getString("acographyId");
        int type = bundle.getInt("TYPE");
        getView().showPrescriptionItem(prescription, groupPosition, acographyId, type);
    }

    public void savePrescription(String acographyId, WesternPrescriptionNewBean prescription, int type) {
        getView().showProgress("正在保存....请稍后!");
        ResponseCallback<BaseResponse> callback = new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    // Success hides both the progress dialog and the loading state.
                    getView().hideLoading();
                }
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showToast(errorMsg);
                }
            }
        };
        Call<BaseResponse> call = null;
        // Type 1 sends to the acography endpoint with the login's casUuid and build mode 1; type 2
        // uses the recipe endpoint with mode 3; any other type sends no request.
        if (type == 1) {
            call = ClinicApiRequests.handleWesternMedicineWithAcography(UserSession.getInstance().getClinicId(), UserSession.getInstance().getLoginInfo().casUuid, acographyId, RecipePresenter.buildRecipeJson(prescription, 1, acographyId));
        } else if (type == 2) {
            call = ClinicApiRequests.handleWesternMedicineRecipe(UserSession.getInstance().getClinicId(), acographyId, RecipePresenter.buildRecipeJson(prescription, 3, acographyId));
        }
        if (call != null) call.enqueue(callback);
    }

}
