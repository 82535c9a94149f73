/*
 * Lets a dialog show a message or an error and dismiss itself.
 */
package com.braravan.clinic.app.view2;

public interface DialogCallback extends LoadingView {
    void showMessage(String message);
    void showError(String error);
    void dismiss();
}
