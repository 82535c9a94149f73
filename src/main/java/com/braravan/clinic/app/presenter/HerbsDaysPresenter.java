/*
 * Loads the dosing-days frequency list for the clinic in UserSession and saves a Chinese-herb
 * dosage setting, passing both outcomes to a directly held HerbalDoseCallback. A failed load
 * reaches the view as a null list, and a save reports a success flag with an error message only on
 * failure.
 */
package com.braravan.clinic.app.presenter;

import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.HerbsDaysFreResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.view2.HerbalDoseCallback;

public class HerbsDaysPresenter {

    HerbalDoseCallback view;

    public HerbsDaysPresenter(HerbalDoseCallback callback) {
        this.view = callback;
    }

    public void loadHerbsDays() {
        ClinicApiRequests.queryWesternMedicineFrequency(UserSession.getInstance().getClinicId()).enqueue(new ResponseCallback<HerbsDaysFreResponse>() {
            @Override
            protected void onSuccess(HerbsDaysFreResponse model) {
                view.showDaysFrequencies(model.getResult());
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                // Failure passes null, the same value a reply with no result would give.
                view.showDaysFrequencies(null);
            }
        });
    }

    public void saveHerbDrug(String cnDosageId, String chargetype, String enterpriseRecipeRuleId) {
        // The three ids go out as given; no clinic id is added to this request.
        ClinicApiRequests.modifyCNMedicine(cnDosageId,chargetype,enterpriseRecipeRuleId).enqueue(new ResponseCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse model) {
                view.showDoseMessage(true,null);
            }

            @Override
            protected void onError(String code, String errorMsg, boolean allowShowMsg) {
                view.showDoseMessage(false,errorMsg);
            }
        });
    }
}
