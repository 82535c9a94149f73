package com.braravan.clinic.app.view2;

/**
 * The step is an int. recordPageDuration takes the page as a String.
 */
public interface StepCallback extends LoadingView {
    void showStep(int step);

    void onStart();

    void onStop();

    void recordPageDuration(String page);
}
