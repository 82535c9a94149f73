package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher attached to etMonth in onCreate. It keeps a strong reference to the activity for as
 * long as the view holds it.
 */
class FastPatientReciptionActivity$2 implements TextWatcher {
    final FastPatientReciptionActivity activity;
    
    FastPatientReciptionActivity$2(FastPatientReciptionActivity activity)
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
