/*
 * Button callback for a CommonDialog that holds the MainActivity it was created for; clicking runs
 * no action here.
 */
package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

class ChainDialogListener implements CommonDialog.ButtonClickListener {

    final MainActivity activity;

    ChainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommonDialog dialog) {
    }
}
