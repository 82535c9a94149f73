package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.utils.AppDataSync;

class QualificationActivity$5 implements AppDataSync.ResultCallback {

    final QualificationActivity activity;

    QualificationActivity$5(QualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onFailure() {
    }

    /**
     * Only success continues; error and failure leave the screen as it is.
     */
    @Override
    public void onSuccess() {
        QualificationActivity.continueAfterSync(activity);
    }
}
