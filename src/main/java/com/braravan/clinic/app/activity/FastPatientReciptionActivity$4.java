package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher with the same shape as the day, month and year watchers. It keeps a strong
 * reference to its activity.
 */
class FastPatientReciptionActivity$4 implements TextWatcher {
    final FastPatientReciptionActivity activity;
    
    FastPatientReciptionActivity$4(FastPatientReciptionActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {}
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
