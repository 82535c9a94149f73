package com.braravan.clinic.app.activity;

import android.view.View;

class AppProtocalViewActivity$1 implements View.OnClickListener {
    final AppProtocalViewActivity activity;

    AppProtocalViewActivity$1(AppProtocalViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the page rather than going back in web history.
        this.activity.finish();
    }
}
