package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener holding the map activity it belongs to.
 */
class GDMapSelectSignPlaceActivity$2 implements View.OnClickListener {
    final GDMapSelectSignPlaceActivity activity;

    GDMapSelectSignPlaceActivity$2(GDMapSelectSignPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
