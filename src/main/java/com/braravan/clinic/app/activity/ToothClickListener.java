/*
 * Click listener holding a MarkDentalActivity; one instance can be set on any number of views.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

class ToothClickListener implements View.OnClickListener {
    final MarkDentalActivity activity;

    ToothClickListener(MarkDentalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
