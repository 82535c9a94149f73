package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Back-button listener. It forwards to onBackPressed, so both paths behave alike.
 */
class QualificationActivity$1 implements View.OnClickListener {

    final QualificationActivity activity;

    QualificationActivity$1(QualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
