/*
 * Shows a text or a hint, and signals when finished.
 */
package com.braravan.clinic.app.view2;

public interface TextCallback extends LoadingView {
    void showText(String text);

    void showHint(String text);

    void onFinished();
}
