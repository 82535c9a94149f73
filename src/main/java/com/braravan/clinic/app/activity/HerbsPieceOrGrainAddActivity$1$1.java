package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener whose click does nothing; it keeps its owner reference.
 */
class HerbsPieceOrGrainAddActivity$1$1 implements CommonDialog.ButtonClickListener {
    final HerbsPieceOrGrainAddActivity$1 owner;

    HerbsPieceOrGrainAddActivity$1$1(HerbsPieceOrGrainAddActivity$1 outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(CommonDialog dialog) {
    }
}
