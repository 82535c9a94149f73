/*
 * Reports loading visibility, one result with success flag, data and message, and completion.
 */
package com.braravan.clinic.app.view2;

public interface ResultCallback extends LoadingView {
    void showLoading(boolean visible);

    void onResult(boolean success, String data, String message);

    void onComplete();
}
