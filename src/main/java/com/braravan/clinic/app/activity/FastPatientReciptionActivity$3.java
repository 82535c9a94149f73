package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher attached to etYear in onCreate. It keeps a strong reference to the activity for as
 * long as the view holds it.
 */
class FastPatientReciptionActivity$3 implements TextWatcher {
    final FastPatientReciptionActivity activity;
    
    FastPatientReciptionActivity$3(FastPatientReciptionActivity activity)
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
