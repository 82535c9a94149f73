/*
 * View contract for message screens: notice, warning, completion and dismissal callbacks.
 */
package com.braravan.clinic.app.view2;

public interface MessageView extends LoadingView {
    @Override
    void showProgress(String url);

    void showNotice(String notice);

    void showWarning(String warning);

    @Override
    void showToast(String msg);

    void onComplete();

    void onDismiss();
}
