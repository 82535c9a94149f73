/*
 * A touch listener that holds the charge confirm activity. Its onTouch is declared native, so its
 * handling is not written in Java.
 */
package com.braravan.clinic.app.activity;

import android.view.MotionEvent;
import android.view.View;

class ChargeTouchListener implements View.OnTouchListener {
    final MobileChargeConfirmActivity activity;

    ChargeTouchListener(MobileChargeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
