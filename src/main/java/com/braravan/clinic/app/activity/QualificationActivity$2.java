package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener bound to the activity; clicking has no effect.
 */
class QualificationActivity$2 implements View.OnClickListener {

    final QualificationActivity activity;

    QualificationActivity$2(QualificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
