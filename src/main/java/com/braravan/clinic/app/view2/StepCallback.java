package com.braravan.clinic.app.view2;

/**
 * The step is an int. recordPageDuration takes the page as a String.
 */
public interface StepCallback extends LoadingView {
    void showStep(int step);

    /**
     * The order confirmation succeeded: any failure overlay is hidden.
     */
    void onConfirmSuccess();

    /**
     * The order confirmation failed: the failure overlay is shown.
     */
    void onConfirmFailed();

    void recordPageDuration(String page);
}
