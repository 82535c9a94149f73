/*
 * Shows a message together with an op string passed alongside it.
 */
package com.braravan.clinic.app.view2;

public interface PairMessageCallback {
    void showPairMessage(String op, String message);
}
