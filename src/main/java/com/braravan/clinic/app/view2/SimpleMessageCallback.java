/*
 * Shows one string together with a success flag.
 */
package com.braravan.clinic.app.view2;

public interface SimpleMessageCallback extends LoadingView {
    void showSimpleMessage(boolean success, String data);
}
