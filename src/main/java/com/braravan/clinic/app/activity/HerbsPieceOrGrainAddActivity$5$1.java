package com.braravan.clinic.app.activity;

import java.util.TimerTask;

/**
 * Timer task whose run does nothing; it keeps its owner reference.
 */
class HerbsPieceOrGrainAddActivity$5$1 extends TimerTask {
    final HerbsPieceOrGrainAddActivity$5 owner;

    HerbsPieceOrGrainAddActivity$5$1(HerbsPieceOrGrainAddActivity$5 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
    }
}
