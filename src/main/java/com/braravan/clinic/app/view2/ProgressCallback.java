/*
 * Reports progress as a current count out of a total, then completion.
 */
package com.braravan.clinic.app.view2;

public interface ProgressCallback extends LoadingView {
    void onProgress(int current, int total);

    void onDone();
}
