/*
 * Adds explicit show and hide loading calls, plus retry and refresh hooks, to LoadingView.
 */
package com.braravan.clinic.app.view2;

public interface LoadingCallback extends LoadingView {
    void showLoading();
    void hideLoading();
    void onRetry();
    void onRefresh();
}
