package com.braravan.clinic.app.activity;

import android.view.View;

/**
 * Click listener that holds its owning activity. Its onClick is a native method, so the behaviour
 * is not in Java.
 */
class DoctorRelationCreateActivity$1 implements View.OnClickListener {
    final DoctorRelationCreateActivity activity;

    DoctorRelationCreateActivity$1(DoctorRelationCreateActivity doctorRelationCreateActivity) {
        this.activity = doctorRelationCreateActivity;
    }

    @Override
    public native void onClick(View view);
}
