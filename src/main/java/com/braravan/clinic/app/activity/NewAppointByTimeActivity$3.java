package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that keeps a reference to its owning activity.
 */
class NewAppointByTimeActivity$3 implements View.OnClickListener {
    final NewAppointByTimeActivity activity;

    NewAppointByTimeActivity$3(NewAppointByTimeActivity appointbytimeactivity) {
        activity = appointbytimeactivity;
    }

    @Override
    public void onClick(View v) {
    }
}
