package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.event.BoundOrderUpdateEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.model.response.BaseResponse;

/**
 * Save request callback. On success it clears saving and shows the save or modify toast depending
 * on orderId. It then posts BoundOrderUpdateEvent so subscribers learn of the change, and closes
 * the screen.
 */
class AddStockInActivity$14 extends ResponseCallback<BaseResponse<String>> {
    final AddStockInActivity activity;

    AddStockInActivity$14(AddStockInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseResponse<String> response) {
        activity.saving = false;
        if (activity.orderId == 0) {
            activity.showToast(R.string.toast_save_success);
        } else {
            activity.showToast(R.string.toast_modify_success);
        }
        // Posted before finish, while the activity's orderId is still readable.
        EventBusUtil.post(new BoundOrderUpdateEvent(activity.orderId));
        activity.finish();
    }

    @Override
    protected void onError(String errorCode, String errorMessage, boolean isLocalError) {
    }
}
