/*
 * View contract that adds action start and stop callbacks and a status and message result to
 * loading feedback.
 */
package com.braravan.clinic.app.view2;

public interface ActionView extends LoadingView {
    void onActionStart();

    void onActionStop();

    void showResult(String status, String msg);
}
