package com.braravan.clinic.app.activity;

import android.widget.Toast;

import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.model.response.CMDrugStockResponse;

/**
 * Stores the stock result on the activity. A null response or null result leaves the previous
 * value in place.
 */
class SelectCMRecipeTypeActivity$2 extends ResponseCallback<CMDrugStockResponse> {
    final SelectCMRecipeTypeActivity activity;

    SelectCMRecipeTypeActivity$2(SelectCMRecipeTypeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(CMDrugStockResponse data) {
        if (data == null || data.result == null) {
            return;
        }
        SelectCMRecipeTypeActivity.setStockResult(activity, data.result);
    }

    @Override
    protected void onError(String responseStatus, String resultDesc, boolean shouldDisMissLoading) {
        // Shows the server description; shouldDisMissLoading is not used.
        Toast.makeText(activity, resultDesc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldShowLoading() {
        // No loading indicator for this request.
        return false;
    }
}
