package com.braravan.clinic.app.activity;

import com.braravan.clinic.app.view.dialog.CommonDialog;

/**
 * Dialog button listener whose click does nothing; it keeps its owner reference.
 */
class HerbsPieceOrGrainAddActivity$11$1 implements CommonDialog.ButtonClickListener {
    final HerbsPieceOrGrainAddActivity$11 owner;

    HerbsPieceOrGrainAddActivity$11$1(HerbsPieceOrGrainAddActivity$11 outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(CommonDialog dialog) {
    }
}
