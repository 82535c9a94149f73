/*
 * Recomputes the charge summary whenever the discount text changes. The watcher is attached in
 * MobileChargeConfirmActivity.initListeners and calls the package-private refreshSummary. Only the
 * after-change callback does any work.
 */
package com.braravan.clinic.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit to the discount field leads to a refreshSummary call, so each keystroke can start a
 * new fee query once the items and channels have loaded.
 */
class ChargeAmountWatcher implements TextWatcher {
    final MobileChargeConfirmActivity activity;

    ChargeAmountWatcher(MobileChargeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 优惠金额变动后重新计算应收
        activity.refreshSummary();
    }
}
