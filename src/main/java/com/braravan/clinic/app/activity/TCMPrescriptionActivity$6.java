package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher bound to the activity. All three callbacks are empty, so edits to the watched field
 * cause no side effect.
 */
class TCMPrescriptionActivity$6 implements TextWatcher {
    final TCMPrescriptionActivity activity;

    TCMPrescriptionActivity$6(TCMPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
