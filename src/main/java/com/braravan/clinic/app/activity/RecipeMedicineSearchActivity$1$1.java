package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button callback that keeps the outer listener and the list position captured when it was
 * created.
 */
class RecipeMedicineSearchActivity$1$1 implements CommonDialog.ButtonClickListener {
    final RecipeMedicineSearchActivity$1 outerListener;
    final int position;

    RecipeMedicineSearchActivity$1$1(RecipeMedicineSearchActivity$1 outerListener, int position) {
        this.outerListener = outerListener;
        this.position = position;
    }

    @Override
    public native void onClick(CommonDialog dialog);
}
