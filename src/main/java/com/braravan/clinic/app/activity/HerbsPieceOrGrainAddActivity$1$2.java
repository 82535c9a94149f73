package com.braravan.clinic.app.activity;

import java.util.TimerTask;

/**
 * Timer task whose run does nothing; it keeps its owner reference.
 */
class HerbsPieceOrGrainAddActivity$1$2 extends TimerTask {
    final HerbsPieceOrGrainAddActivity$1 owner;

    HerbsPieceOrGrainAddActivity$1$2(HerbsPieceOrGrainAddActivity$1 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
    }
}
