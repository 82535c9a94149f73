/*
 * Base view contract extended by most view interfaces here: toast messages and several progress
 * display variants.
 */
package com.braravan.clinic.app.view2;

public interface LoadingView {
    void showToast(int message);

    void showToast(String message);

    void showProgress();

    void showProgress(int message);

    void showProgress(int message, boolean isSuccess, boolean autoDismiss);

    void showProgress(String url);

    void showProgress(boolean isSuccess, boolean autoDismiss);

    void hideProgress();
}
