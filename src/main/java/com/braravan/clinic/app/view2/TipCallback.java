/*
 * Shows a tip alone or paired with a value, and signals when hidden.
 */
package com.braravan.clinic.app.view2;

public interface TipCallback extends LoadingView {
    void showTip(String tip);

    void showTipPair(String tip, String val);

    void onHide();
}
