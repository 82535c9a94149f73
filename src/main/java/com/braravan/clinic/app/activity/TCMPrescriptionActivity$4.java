package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.widget.AddSubtractView;

/**
 * Receives AddSubtractView text changes for the activity; the text is ignored.
 */
class TCMPrescriptionActivity$4 implements AddSubtractView.TextChangeListener {
    final TCMPrescriptionActivity activity;

    TCMPrescriptionActivity$4(TCMPrescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(String text) {
    }
}
